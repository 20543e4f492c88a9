/*
 * Room entity for the VatItem table, keyed by idnvat, carrying a gross amount and a VAT amount as
 * doubles plus the persisted fields it inherits from APIResponse. The nested DAO declares inserts
 * that replace on key conflict, an update by key, and a read of all rows.
 */
package com.galvador.gd.Data.GasDroid;

import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.Insert;
import androidx.room.PrimaryKey;
import androidx.room.Query;
import androidx.room.Update;

import com.galvador.gd.Data.APIResponse;

import io.reactivex.Maybe;

import java.util.List;

import static androidx.room.OnConflictStrategy.REPLACE;

@Entity
public class VatItem extends APIResponse {
    @PrimaryKey
    private int idnvat;
    private double brutto;
    private double vat;

    public VatItem(int idnvat, double brutto, double vat) {
        this.idnvat = idnvat;
        this.brutto = brutto;
        this.vat = vat;
    }

    public int getIdnvat() {
        return idnvat;
    }

    public void setIdnvat(int idnvat) {
        this.idnvat = idnvat;
    }

    public double getBrutto() {
        return brutto;
    }

    public void setBrutto(double brutto) {
        this.brutto = brutto;
    }

    public double getVat() {
        return vat;
    }

    public void setVat(double vat) {
        this.vat = vat;
    }

    /**
     * getAll returns a Maybe that emits one list, possibly empty, whenever the query succeeds.
     */
    @Dao
    public interface VatItemDao {
        @Insert(onConflict = REPLACE)
        void insertAll(List<VatItem> vatItemList);

        @Insert(onConflict = REPLACE)
        void insert(VatItem vatItem);

        @Update
        void update(VatItem vatItem);

        @Query("SELECT * FROM vatitem")
        Maybe<List<VatItem>> getAll();
    }
}
