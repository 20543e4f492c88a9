/*
 * A Room entity for one reason an order was not carried out. `Value` is the key, next to a display
 * text and an extra parameter, and it is read and written through the nested DAO.
 */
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

@Entity
public class PowodNiezrealizowania extends APIResponse {
    private String Value,DisplayValue,ParamExtra;
    /**
     * The primary-key and non-null annotations sit on the getter, which makes `Value` the key of
     * the `powodniezrealizowania` table.
     */
    @NonNull
    @PrimaryKey
    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getDisplayValue() {
        return DisplayValue;
    }

    public void setDisplayValue(String displayValue) {
        DisplayValue = displayValue;
    }

    public String getParamExtra() {
        return ParamExtra;
    }

    public void setParamExtra(String paramExtra) {
        ParamExtra = paramExtra;
    }

    /**
     * REPLACE inserts overwrite a row with the same `Value`. `getAll` emits a list, which is empty
     * when the table has no rows.
     */
    @Dao
    public interface PowodNiezrealizowaniaDao {
        @Query("SELECT * FROM powodniezrealizowania")
        Single<List<PowodNiezrealizowania>> getAll();

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insertAll(List<PowodNiezrealizowania> powody);

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(PowodNiezrealizowania powod);


    }
}
