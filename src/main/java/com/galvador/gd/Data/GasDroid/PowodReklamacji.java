/*
 * A Room entity for a complaint reason with an integer key and a text value. It is stored and
 * loaded through the nested DAO, and its `toString` shows the text.
 */
package com.galvador.gd.Data.GasDroid;

import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.PrimaryKey;
import androidx.room.Query;

import com.galvador.gd.Data.APIResponse;

import io.reactivex.Single;

import java.util.List;

@Entity
public class PowodReklamacji extends APIResponse {
    /**
     * The integer `klucz` is the primary key.
     */
    @PrimaryKey
    private int klucz;
    private String valuex;

    public int getKlucz() {
        return klucz;
    }

    public void setKlucz(int klucz) {
        this.klucz = klucz;
    }

    public String getValuex() {
        return valuex;
    }

    public void setValuex(String value) {
        this.valuex = value;
    }

    /**
     * Returns `valuex`, so lists and spinners that call `toString` display the reason text. This
     * returns null when `valuex` was never set.
     */
    @Override
    public String toString() {
        return getValuex();
    }

    /**
     * Inserts replace any row with the same `klucz`. `getAll` emits the whole table, or an empty
     * list.
     */
    @Dao
    public interface PowodReklamacjiDao {


        @Query("SELECT * FROM powodreklamacji")
        Single<List<PowodReklamacji>> getAll();

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<PowodReklamacji> powody);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(PowodReklamacji powod);


    }
}
