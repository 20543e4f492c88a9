/*
 * Stores and loads MainMenu rows through the MainMenuTaskDao interface on a Room database. The
 * constructor builds one insertion adapter that holds the INSERT OR REPLACE statement and copies
 * ten properties of each object into its placeholders. insertAll runs that adapter over a whole
 * list inside one transaction. getAll wraps a SELECT of every row in an RxJava Single, so the
 * query runs when the Single is subscribed rather than when getAll is called. It rebuilds each row
 * through the seven-argument MainMenu constructor and three setters.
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
public final class MainMenuMainMenuTaskDao_Impl implements MainMenu.MainMenuTaskDao {
  /**
   * Database handle shared by the insertion adapter and both query methods; every read and write
   * in this class goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertAll call, so all batches share one
   * INSERT statement.
   */
  private final EntityInsertionAdapter<MainMenu> __insertionAdapterOfMainMenu;

  public MainMenuMainMenuTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMainMenu = new EntityInsertionAdapter<MainMenu>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing row on a uniqueness constraint
        // overwrite that row instead of aborting the insert, so inserting the same list again acts
        // as an update. The order of this column list fixes the placeholder indexes used in bind.
        return "INSERT OR REPLACE INTO `MainMenu` (`ID`,`sort`,`Descr_Short`,`Color_BG`,`Color_FG`,`Descr_Long`,`isMainMenu`,`db_info`,`db_status`,`sqlError`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainMenu value) {
        // Indexes 1 to 10 follow the column list in createQuery, and changing one without the
        // other writes values into the wrong columns. Integer properties go through bindLong. Each
        // String property binds SQL NULL when it is null instead of passing null to bindString.
        stmt.bindLong(1, value.getID());
        stmt.bindLong(2, value.getSort());
        if (value.getDescr_Short() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescr_Short());
        }
        if (value.getColor_BG() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor_BG());
        }
        if (value.getColor_FG() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getColor_FG());
        }
        if (value.getDescr_Long() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescr_Long());
        }
        stmt.bindLong(7, value.getIsMainMenu());
        if (value.getDb_info() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSqlError());
        }
      }
    };
  }

  @Override
  public void insertAll(final List<MainMenu> mainMenus) {
    // Throws if called while a suspending transaction is open, since this blocking write cannot
    // take part in it.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction in the finally block rolls back every row of the batch. An empty
    // list commits a transaction that writes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMainMenu.insert(mainMenus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<MainMenu>> getAll() {
    // SQLite matches table names regardless of case, so mainmenu reaches the `MainMenu` table.
    // With no WHERE or ORDER BY, every row comes back in SQLite's own order.
    final String _sql = "SELECT * FROM mainmenu";
    // Acquired with zero bind arguments. The same statement serves every subscription and goes
    // back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable runs on each subscription, so each subscriber sees the table as it is at that
    // moment. An empty table yields an empty list, not an error.
    return RxRoom.createSingle(new Callable<List<MainMenu>>() {
      @Override
      public List<MainMenu> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // before any row is read, and the finally block still closes the cursor.
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfDescrShort = CursorUtil.getColumnIndexOrThrow(_cursor, "Descr_Short");
          final int _cursorIndexOfColorBG = CursorUtil.getColumnIndexOrThrow(_cursor, "Color_BG");
          final int _cursorIndexOfColorFG = CursorUtil.getColumnIndexOrThrow(_cursor, "Color_FG");
          final int _cursorIndexOfDescrLong = CursorUtil.getColumnIndexOrThrow(_cursor, "Descr_Long");
          final int _cursorIndexOfIsMainMenu = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainMenu");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // Presized to the row count; for example, a 12-row result gets capacity 12, so adding
          // items never grows the list.
          final List<MainMenu> _result = new ArrayList<MainMenu>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MainMenu _item;
            final int _tmpID;
            // Integer columns are read with no null check. Each text column checks isNull first,
            // so a SQL NULL becomes a Java null.
            _tmpID = _cursor.getInt(_cursorIndexOfID);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final String _tmpDescr_Short;
            if (_cursor.isNull(_cursorIndexOfDescrShort)) {
              _tmpDescr_Short = null;
            } else {
              _tmpDescr_Short = _cursor.getString(_cursorIndexOfDescrShort);
            }
            final String _tmpColor_BG;
            if (_cursor.isNull(_cursorIndexOfColorBG)) {
              _tmpColor_BG = null;
            } else {
              _tmpColor_BG = _cursor.getString(_cursorIndexOfColorBG);
            }
            final String _tmpColor_FG;
            if (_cursor.isNull(_cursorIndexOfColorFG)) {
              _tmpColor_FG = null;
            } else {
              _tmpColor_FG = _cursor.getString(_cursorIndexOfColorFG);
            }
            final String _tmpDescr_Long;
            if (_cursor.isNull(_cursorIndexOfDescrLong)) {
              _tmpDescr_Long = null;
            } else {
              _tmpDescr_Long = _cursor.getString(_cursorIndexOfDescrLong);
            }
            final int _tmpIsMainMenu;
            _tmpIsMainMenu = _cursor.getInt(_cursorIndexOfIsMainMenu);
            // The constructor takes only the first seven columns. db_info, db_status and sqlError
            // are not constructor arguments and are set on the new object through setters below.
            _item = new MainMenu(_tmpID,_tmpSort,_tmpDescr_Short,_tmpColor_BG,_tmpColor_FG,_tmpDescr_Long,_tmpIsMainMenu);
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
          // Runs on every path, including when a column lookup or a read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the query statement only when this Callable is garbage collected, because the
        // Single may be subscribed again and needs the statement until then.
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every column maps directly to an int or a String, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
