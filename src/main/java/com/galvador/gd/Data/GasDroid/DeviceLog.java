package com.galvador.gd.Data.GasDroid;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Entity;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.PrimaryKey;

/**
 * One line of the device log, kept in the database so it travels with the uploaded database file.
 */
@Entity
public class DeviceLog {
    @PrimaryKey
    @NonNull
    private String guid;
    private String time;
    private String log;
    private String tag;

    /**
     * The tag comes before the text here, while the table stores log before tag.
     */
    public DeviceLog(@NonNull String guid, String time, String tag, String log) {
        this.guid = guid;
        this.time = time;
        this.tag = tag;
        this.log = log;
    }

    @NonNull
    public String getGuid() {
        return guid;
    }

    public String getTime() {
        return time;
    }

    public String getLog() {
        return log;
    }

    public String getTag() {
        return tag;
    }

    @Dao
    public interface DeviceLogDao {
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void insert(DeviceLog deviceLog);
    }
}
