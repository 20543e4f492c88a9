/*
 * Stores and loads MenuTask rows through the MenuTaskDao interface on a Room database. The
 * constructor builds one insertion adapter with an INSERT OR REPLACE statement over thirteen
 * columns. Its bind method copies each object's properties into those placeholders in the same
 * order. insertAll runs the adapter for a whole list inside one transaction. getAll returns an
 * RxJava Single whose Callable queries every row on subscription and rebuilds each one with the
 * ten-argument MenuTask constructor plus three setters.
 */
package com.galvador.gd.Data.GasDroid;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MenuTaskMenuTaskDao_Impl implements MenuTask.MenuTaskDao {
  /**
   * Database handle shared by the insertion adapter and both query methods.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every insertAll call, so all batches go through
   * one INSERT statement.
   */
  private final EntityInsertionAdapter<MenuTask> __insertionAdapterOfMenuTask;

  public MenuTaskMenuTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMenuTask = new EntityInsertionAdapter<MenuTask>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns an insert that clashes with an existing row on a uniqueness constraint
        // into an overwrite of that row, so loading the same task list twice updates rows instead
        // of failing. Placeholder indexes in bind follow this column order.
        return "INSERT OR REPLACE INTO `MenuTask` (`ID`,`parentID`,`sort`,`level`,`name`,`label`,`paramName`,`paramType`,`param_min`,`param_max`,`db_info`,`db_status`,`sqlError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MenuTask value) {
        // Positions 1 to 13 must stay aligned with the column list in createQuery. The six int
        // properties (ID, parentID, sort, level, param_min, param_max) are widened to long by
        // bindLong. Each String property binds SQL NULL when it is null.
        stmt.bindLong(1, value.getID());
        stmt.bindLong(2, value.getParentID());
        stmt.bindLong(3, value.getSort());
        stmt.bindLong(4, value.getLevel());
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLabel());
        }
        if (value.getParamName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParamName());
        }
        if (value.getParamType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParamType());
        }
        stmt.bindLong(9, value.getParam_min());
        stmt.bindLong(10, value.getParam_max());
        if (value.getDb_info() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSqlError());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<MenuTask> multibrandList) {
    // Throws if a suspending transaction is open on this thread, since this blocking write cannot
    // join it.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If inserting any element throws,
    // setTransactionSuccessful is never reached and endTransaction in the finally block rolls back
    // the earlier rows too, so the table never holds half a batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMenuTask.insert(multibrandList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<MenuTask>> getAll() {
    // SQLite table names are case-insensitive, so menutask reaches the `MenuTask` table. The query
    // has no filter or ordering, so every row comes back, including any parent or child rows
    // linked through parentID.
    final String _sql = "SELECT * FROM menutask";
    // Zero arguments are bound. The statement lives as long as the Callable below and is released
    // in its finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs until subscription, and each subscription repeats the query on the current
    // table. An empty table emits an empty list.
    return RxRoom.createSingle(new Callable<List<MenuTask>>() {
      @Override
      public List<MenuTask> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All thirteen column positions are resolved by name before the loop. If any is missing,
          // getColumnIndexOrThrow throws and no partial list is returned.
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfParentID = CursorUtil.getColumnIndexOrThrow(_cursor, "parentID");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfParamName = CursorUtil.getColumnIndexOrThrow(_cursor, "paramName");
          final int _cursorIndexOfParamType = CursorUtil.getColumnIndexOrThrow(_cursor, "paramType");
          final int _cursorIndexOfParamMin = CursorUtil.getColumnIndexOrThrow(_cursor, "param_min");
          final int _cursorIndexOfParamMax = CursorUtil.getColumnIndexOrThrow(_cursor, "param_max");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // Capacity equals the cursor's row count; for example, 40 rows gives capacity 40, so the
          // list never resizes while filling.
          final List<MenuTask> _result = new ArrayList<MenuTask>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MenuTask _item;
            final int _tmpID;
            // Int columns are read directly with no null check. Text columns go through isNull so
            // that SQL NULL stays a Java null rather than being read as a string.
            _tmpID = _cursor.getInt(_cursorIndexOfID);
            final int _tmpParentID;
            _tmpParentID = _cursor.getInt(_cursorIndexOfParentID);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpParamName;
            if (_cursor.isNull(_cursorIndexOfParamName)) {
              _tmpParamName = null;
            } else {
              _tmpParamName = _cursor.getString(_cursorIndexOfParamName);
            }
            final String _tmpParamType;
            if (_cursor.isNull(_cursorIndexOfParamType)) {
              _tmpParamType = null;
            } else {
              _tmpParamType = _cursor.getString(_cursorIndexOfParamType);
            }
            final int _tmpParam_min;
            _tmpParam_min = _cursor.getInt(_cursorIndexOfParamMin);
            final int _tmpParam_max;
            _tmpParam_max = _cursor.getInt(_cursorIndexOfParamMax);
            // The constructor receives the ten task columns in table order. The three remaining
            // columns, db_info, db_status and sqlError, are applied afterwards with setters.
            _item = new MenuTask(_tmpID,_tmpParentID,_tmpSort,_tmpLevel,_tmpName,_tmpLabel,_tmpParamName,_tmpParamType,_tmpParam_min,_tmpParam_max);
            final String _tmpDb_info;
            if (_cursor.isNull(_cursorIndexOfDbInfo)) {
              _tmpDb_info = null;
            } else {
              _tmpDb_info = _cursor.getString(_cursorIndexOfDbInfo);
            }
            _item.setDb_info(_tmpDb_info);
            final String _tmpDb_status;
            if (_cursor.isNull(_cursorIndexOfDbStatus)) {
              _tmpDb_status = null;
            } else {
              _tmpDb_status = _cursor.getString(_cursorIndexOfDbStatus);
            }
            _item.setDb_status(_tmpDb_status);
            final String _tmpSqlError;
            if (_cursor.isNull(_cursorIndexOfSqlError)) {
              _tmpSqlError = null;
            } else {
              _tmpSqlError = _cursor.getString(_cursorIndexOfSqlError);
            }
            _item.setSqlError(_tmpSqlError);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor whether the loop finishes or a read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared statement is returned to the pool only when this Callable is garbage
        // collected, since later subscriptions to the same Single reuse it.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are required, because every column is an int or a String.
    return Collections.emptyList();
  }
}
