/*
 * Room entity for the zaplata table, holding a guid key, an amount and a document number, with its
 * DAO nested inside. Rows are added or replaced by guid, updated by guid and read back all at once
 * through a Maybe.
 */
package com.galvador.gd.Data.GasDroid;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.PrimaryKey;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Maybe;

import java.util.List;

@Entity
public class Zaplata {
    /**
     * Non-null primary key supplied by the caller. Inserting another object with the same guid
     * replaces the stored row.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "guid")
    private String guid;

    @ColumnInfo(name = "kwota")
    private double kwota;

    @ColumnInfo(name = "nrDok")
    private String nrDok;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public double getKwota() {
        return kwota;
    }

    public void setKwota(double kwota) {
        this.kwota = kwota;
    }

    public String getNrDok() {
        return nrDok;
    }

    public void setNrDok(String nrDok) {
        this.nrDok = nrDok;
    }

    /**
     * The only constructor, taking all three columns, so rows read from the table are rebuilt
     * through it.
     */
    public Zaplata(String guid, double kwota, String nrDok) {

        this.guid = guid;
        this.kwota = kwota;
        this.nrDok = nrDok;
    }

    @Dao
    public interface ZaplataDao {

        /**
         * Each item with an existing guid replaces that row; new guids are added.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<Zaplata> zaplata);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(Zaplata zaplata);

        /**
         * Finds the row by guid. An unmatched guid changes nothing.
         */
        @Update
        void update(Zaplata zaplata);

        /**
         * No ORDER BY, so the order of the returned rows is not defined.
         */
        @Query("SELECT * FROM zaplata")
        Maybe<List<Zaplata>> getAll();


    }

}
