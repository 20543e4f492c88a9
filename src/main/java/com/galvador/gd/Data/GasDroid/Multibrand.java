package com.galvador.gd.Data.GasDroid;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.PrimaryKey;
import androidx.room.Query;

import com.galvador.gd.Data.APIResponse;

import io.reactivex.Single;

import java.util.List;

/**
 * One brand a client can be marked with, keyed by its symbol.
 */
@Entity
public class Multibrand extends APIResponse {
    @PrimaryKey
    @NonNull
    private String symbol;

    public Multibrand(@NonNull String symbol) {
        this.symbol = symbol;
    }

    @NonNull
    public String getSymbol() {
        return symbol;
    }

    @Dao
    public interface MultibrandDao {
        /**
         * REPLACE overwrites the row with the same symbol.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<Multibrand> multibrands);

        @Query("SELECT * FROM multibrand")
        Single<List<Multibrand>> getAll();
    }
}
