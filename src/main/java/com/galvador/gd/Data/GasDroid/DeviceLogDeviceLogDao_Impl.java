/*
 * Writes DeviceLog rows through Room. The constructor builds an insertion adapter from the INSERT
 * OR REPLACE statement, and insert runs it inside its own transaction, so a row whose guid already
 * exists replaces the older one.
 */
package com.galvador.gd.Data.GasDroid;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the DeviceLog table. Only inserts exist; the rows are read as part of the uploaded
 * database file.
 */
@SuppressWarnings("unchecked")
public final class DeviceLogDeviceLogDao_Impl implements DeviceLog.DeviceLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeviceLog> __insertionAdapterOfDeviceLog;

  public DeviceLogDeviceLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceLog = new EntityInsertionAdapter<DeviceLog>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 4 follow the column order named here, which puts log before tag.
        return "INSERT OR REPLACE INTO `DeviceLog` (`guid`,`time`,`log`,`tag`) VALUES (?,?,?,?)";
      }

      // A null field is bound as SQL NULL rather than passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceLog value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        if (value.getTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTime());
        }
        if (value.getLog() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLog());
        }
        if (value.getTag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTag());
        }
      }
    };
  }

  @Override
  public void insert(final DeviceLog deviceLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceLog.insert(deviceLog);
      // Unless success is marked here, endTransaction in the finally block rolls the insert back,
      // so an exception from the adapter leaves no row behind.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed, since all four columns are plain strings.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
