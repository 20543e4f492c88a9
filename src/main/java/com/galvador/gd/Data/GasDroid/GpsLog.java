package com.galvador.gd.Data.GasDroid;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.PrimaryKey;
import androidx.room.Query;

import io.reactivex.Maybe;

import java.util.List;

/**
 * One stored GPS point, kept in the gpslog table until the mass ping sends it. The same object
 * type holds the current position in BaseActivity.
 */
@Entity(tableName = "gpslog")
public class GpsLog {
    @PrimaryKey
    @NonNull
    private String guid;
    private double lat;
    private double lon;
    private String time;

    public GpsLog(@NonNull String guid, double lat, double lon, String time) {
        this.guid = guid;
        this.lat = lat;
        this.lon = lon;
        this.time = time;
    }

    @NonNull
    public String getGuid() {
        return guid;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getTime() {
        return time;
    }

    @Dao
    public interface GpsLogDao {
        /**
         * The guid is made from the coordinates, so the same point replaces its older row.
         */
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(GpsLog gpsLog);

        @Query("SELECT * FROM gpslog")
        Maybe<List<GpsLog>> getAll();

        /**
         * Empties the table after the server took the points.
         */
        @Query("DELETE FROM gpslog")
        void deleteAll();
    }
}
