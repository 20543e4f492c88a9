/*
 * Implements Login.LoginDao on a RoomDatabase. One insertion adapter turns a Login into the 23
 * parameters of an INSERT OR REPLACE statement, one shared statement closes all sessions, and two
 * queries return rows through RxJava Maybe. Writes run synchronously on the caller's thread inside
 * a transaction, and each write commits only if setTransactionSuccessful is reached before
 * endTransaction. Reads are deferred: the SQL runs each time the returned Maybe is subscribed, and
 * the cursor is mapped back into Login objects by the same column names that the adapter writes.
 * When a field is added, the column order in the INSERT, the indices in bind and the names looked
 * up in getAll must change together.
 */
package com.galvador.gd.Data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LoginLoginDao_Impl implements Login.LoginDao {
  /**
   * All statements and transactions in this class go through this database.
   */
  private final RoomDatabase db;

  /**
   * Writes Login rows with the INSERT OR REPLACE statement built below, binding each entity in
   * turn through bind.
   */
  private final EntityInsertionAdapter<Login> insertionAdapterOfLogin;

  /**
   * Compiled once and lent out through acquire and release, so closeSessions reuses it instead of
   * compiling the UPDATE again.
   */
  private final SharedSQLiteStatement preparedStmtOfCloseSessions;

  public LoginLoginDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfLogin = new EntityInsertionAdapter<Login>(db) {
      @Override
      public String createQuery() {
        // The 23 placeholders are numbered 1 to 23 in the order the columns are listed, and bind
        // must use the same numbers; for example, Administrator is the second column, so it is
        // bound at index 2.
        return "INSERT OR REPLACE INTO `Login` (`Session_GUID`,`Administrator`,`GUID`,`IS_Warning`,`KontrGUID`,`LAST_MSG`,`MSG_LONG`,`Msg`,`Msg_Warning`,`NazwiskoImiona`,`STATUS`,`User_account_Type`,`Verify_OK`,`Verify_Status`,`Verify_Status_All`,`err_logon_count`,`log_USER`,`log_USER_GUID`,`logon_tries`,`_MSG`,`db_info`,`db_status`,`sqlError`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Login value) {
        // String fields are null-checked because bindString rejects null; a null field is stored
        // as SQL NULL instead.
        if (value.getSession_GUID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSession_GUID());
        }
        // Float fields need no null check, and bindDouble widens the value, so 1.0f is stored as
        // 1.0.
        stmt.bindDouble(2, value.getAdministrator());
        if (value.getGUID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGUID());
        }
        stmt.bindDouble(4, value.getIS_Warning());
        if (value.getKontrGUID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKontrGUID());
        }
        if (value.getLAST_MSG() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLAST_MSG());
        }
        if (value.getMSG_LONG() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMSG_LONG());
        }
        if (value.getMsg() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMsg());
        }
        if (value.getMsg_Warning() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMsg_Warning());
        }
        if (value.getNazwiskoImiona() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNazwiskoImiona());
        }
        if (value.getSTATUS() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSTATUS());
        }
        // Int fields are bound with bindLong, which widens the int without loss.
        stmt.bindLong(12, value.getUser_account_Type());
        stmt.bindLong(13, value.getVerify_OK());
        if (value.getVerify_Status() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVerify_Status());
        }
        if (value.getVerify_Status_All() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVerify_Status_All());
        }
        stmt.bindDouble(16, value.getErr_logon_count());
        if (value.getLog_USER() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLog_USER());
        }
        if (value.getLog_USER_GUID() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLog_USER_GUID());
        }
        stmt.bindDouble(19, value.getLogon_tries());
        if (value.get_MSG() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.get_MSG());
        }
        // Indices 21 to 23 hold the fields inherited from APIResponse, which are read through its
        // getters.
        if (value.getDb_info() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDb_info());
        }
        if (value.getDb_status() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDb_status());
        }
        if (value.getSqlError() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSqlError());
        }
      }
    };
    // The statement has no parameters, so it can run straight after acquire with nothing to bind.
    this.preparedStmtOfCloseSessions = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE login set STATUS='CLOSED'";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Login> data) {
    // Throws if the current thread is inside a suspending Room transaction, where this blocking
    // call is not allowed.
    db.assertNotSuspendingTransaction();
    // A single transaction covers the whole list. If any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row already written. An empty list commits an
    // empty transaction.
    db.beginTransaction();
    try {
      insertionAdapterOfLogin.insert(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(final Login l) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Uses the same adapter and transaction pattern as insertAll, so a failing insert leaves the
      // table unchanged.
      insertionAdapterOfLogin.insert(l);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void closeSessions() {
    db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the finally block after endTransaction, so
    // the shared statement goes back even when the update throws.
    final SupportSQLiteStatement _stmt = preparedStmtOfCloseSessions.acquire();
    db.beginTransaction();
    try {
      // The count of changed rows is discarded. On an empty table nothing changes, and the call
      // still commits.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfCloseSessions.release(_stmt);
    }
  }

  @Override
  public Maybe<List<Login>> getAll() {
    final String _sql = "SELECT * FROM login";
    // Takes zero bind arguments. The query object is kept until the Callable is finalized, not
    // released after each run, so one Maybe can be subscribed again and again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing touches the database until subscription. Each subscription runs the query again on
    // whatever thread subscribes.
    return Maybe.fromCallable(new Callable<List<Login>>() {
      @Override
      public List<Login> call() throws Exception {
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal is used.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column indices are looked up once per query, not per row. getColumnIndexOrThrow makes
          // the Maybe fail if a column is missing from the result.
          final int _cursorIndexOfSessionGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "Session_GUID");
          final int _cursorIndexOfAdministrator = CursorUtil.getColumnIndexOrThrow(_cursor, "Administrator");
          final int _cursorIndexOfGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "GUID");
          final int _cursorIndexOfISWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_Warning");
          final int _cursorIndexOfKontrGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "KontrGUID");
          final int _cursorIndexOfLASTMSG = CursorUtil.getColumnIndexOrThrow(_cursor, "LAST_MSG");
          final int _cursorIndexOfMSGLONG = CursorUtil.getColumnIndexOrThrow(_cursor, "MSG_LONG");
          final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "Msg");
          final int _cursorIndexOfMsgWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "Msg_Warning");
          final int _cursorIndexOfNazwiskoImiona = CursorUtil.getColumnIndexOrThrow(_cursor, "NazwiskoImiona");
          final int _cursorIndexOfSTATUS = CursorUtil.getColumnIndexOrThrow(_cursor, "STATUS");
          final int _cursorIndexOfUserAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "User_account_Type");
          final int _cursorIndexOfVerifyOK = CursorUtil.getColumnIndexOrThrow(_cursor, "Verify_OK");
          final int _cursorIndexOfVerifyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Verify_Status");
          final int _cursorIndexOfVerifyStatusAll = CursorUtil.getColumnIndexOrThrow(_cursor, "Verify_Status_All");
          final int _cursorIndexOfErrLogonCount = CursorUtil.getColumnIndexOrThrow(_cursor, "err_logon_count");
          final int _cursorIndexOfLogUSER = CursorUtil.getColumnIndexOrThrow(_cursor, "log_USER");
          final int _cursorIndexOfLogUSERGUID = CursorUtil.getColumnIndexOrThrow(_cursor, "log_USER_GUID");
          final int _cursorIndexOfLogonTries = CursorUtil.getColumnIndexOrThrow(_cursor, "logon_tries");
          final int _cursorIndexOfMSG = CursorUtil.getColumnIndexOrThrow(_cursor, "_MSG");
          final int _cursorIndexOfDbInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "db_info");
          final int _cursorIndexOfDbStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "db_status");
          final int _cursorIndexOfSqlError = CursorUtil.getColumnIndexOrThrow(_cursor, "sqlError");
          // The list is sized to the row count. An empty table gives an empty list, which is still
          // emitted as a success rather than as an empty completion.
          final List<Login> _result = new ArrayList<Login>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Login _item;
            _item = new Login();
            final String _tmpSession_GUID;
            // Text columns are checked with isNull so that SQL NULL becomes Java null and not a
            // string.
            if (_cursor.isNull(_cursorIndexOfSessionGUID)) {
              _tmpSession_GUID = null;
            } else {
              _tmpSession_GUID = _cursor.getString(_cursorIndexOfSessionGUID);
            }
            _item.setSession_GUID(_tmpSession_GUID);
            final float _tmpAdministrator;
            // Numeric columns have no null check, so a NULL float or int column reads as 0.
            _tmpAdministrator = _cursor.getFloat(_cursorIndexOfAdministrator);
            _item.setAdministrator(_tmpAdministrator);
            final String _tmpGUID;
            if (_cursor.isNull(_cursorIndexOfGUID)) {
              _tmpGUID = null;
            } else {
              _tmpGUID = _cursor.getString(_cursorIndexOfGUID);
            }
            _item.setGUID(_tmpGUID);
            final float _tmpIS_Warning;
            _tmpIS_Warning = _cursor.getFloat(_cursorIndexOfISWarning);
            _item.setIS_Warning(_tmpIS_Warning);
            final String _tmpKontrGUID;
            if (_cursor.isNull(_cursorIndexOfKontrGUID)) {
              _tmpKontrGUID = null;
            } else {
              _tmpKontrGUID = _cursor.getString(_cursorIndexOfKontrGUID);
            }
            _item.setKontrGUID(_tmpKontrGUID);
            final String _tmpLAST_MSG;
            if (_cursor.isNull(_cursorIndexOfLASTMSG)) {
              _tmpLAST_MSG = null;
            } else {
              _tmpLAST_MSG = _cursor.getString(_cursorIndexOfLASTMSG);
            }
            _item.setLAST_MSG(_tmpLAST_MSG);
            final String _tmpMSG_LONG;
            if (_cursor.isNull(_cursorIndexOfMSGLONG)) {
              _tmpMSG_LONG = null;
            } else {
              _tmpMSG_LONG = _cursor.getString(_cursorIndexOfMSGLONG);
            }
            _item.setMSG_LONG(_tmpMSG_LONG);
            final String _tmpMsg;
            if (_cursor.isNull(_cursorIndexOfMsg)) {
              _tmpMsg = null;
            } else {
              _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
            }
            _item.setMsg(_tmpMsg);
            final String _tmpMsg_Warning;
            if (_cursor.isNull(_cursorIndexOfMsgWarning)) {
              _tmpMsg_Warning = null;
            } else {
              _tmpMsg_Warning = _cursor.getString(_cursorIndexOfMsgWarning);
            }
            _item.setMsg_Warning(_tmpMsg_Warning);
            final String _tmpNazwiskoImiona;
            if (_cursor.isNull(_cursorIndexOfNazwiskoImiona)) {
              _tmpNazwiskoImiona = null;
            } else {
              _tmpNazwiskoImiona = _cursor.getString(_cursorIndexOfNazwiskoImiona);
            }
            _item.setNazwiskoImiona(_tmpNazwiskoImiona);
            final String _tmpSTATUS;
            if (_cursor.isNull(_cursorIndexOfSTATUS)) {
              _tmpSTATUS = null;
            } else {
              _tmpSTATUS = _cursor.getString(_cursorIndexOfSTATUS);
            }
            _item.setSTATUS(_tmpSTATUS);
            final int _tmpUser_account_Type;
            _tmpUser_account_Type = _cursor.getInt(_cursorIndexOfUserAccountType);
            _item.setUser_account_Type(_tmpUser_account_Type);
            final int _tmpVerify_OK;
            _tmpVerify_OK = _cursor.getInt(_cursorIndexOfVerifyOK);
            _item.setVerify_OK(_tmpVerify_OK);
            final String _tmpVerify_Status;
            if (_cursor.isNull(_cursorIndexOfVerifyStatus)) {
              _tmpVerify_Status = null;
            } else {
              _tmpVerify_Status = _cursor.getString(_cursorIndexOfVerifyStatus);
            }
            _item.setVerify_Status(_tmpVerify_Status);
            final String _tmpVerify_Status_All;
            if (_cursor.isNull(_cursorIndexOfVerifyStatusAll)) {
              _tmpVerify_Status_All = null;
            } else {
              _tmpVerify_Status_All = _cursor.getString(_cursorIndexOfVerifyStatusAll);
            }
            _item.setVerify_Status_All(_tmpVerify_Status_All);
            final float _tmpErr_logon_count;
            _tmpErr_logon_count = _cursor.getFloat(_cursorIndexOfErrLogonCount);
            _item.setErr_logon_count(_tmpErr_logon_count);
            final String _tmpLog_USER;
            if (_cursor.isNull(_cursorIndexOfLogUSER)) {
              _tmpLog_USER = null;
            } else {
              _tmpLog_USER = _cursor.getString(_cursorIndexOfLogUSER);
            }
            _item.setLog_USER(_tmpLog_USER);
            final String _tmpLog_USER_GUID;
            if (_cursor.isNull(_cursorIndexOfLogUSERGUID)) {
              _tmpLog_USER_GUID = null;
            } else {
              _tmpLog_USER_GUID = _cursor.getString(_cursorIndexOfLogUSERGUID);
            }
            _item.setLog_USER_GUID(_tmpLog_USER_GUID);
            final float _tmpLogon_tries;
            _tmpLogon_tries = _cursor.getFloat(_cursorIndexOfLogonTries);
            _item.setLogon_tries(_tmpLogon_tries);
            final String _tmp_MSG;
            if (_cursor.isNull(_cursorIndexOfMSG)) {
              _tmp_MSG = null;
            } else {
              _tmp_MSG = _cursor.getString(_cursorIndexOfMSG);
            }
            _item.set_MSG(_tmp_MSG);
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
          // Closed in the finally block so the cursor is freed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the query object back to Room's pool only when the Callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<String> getNazwiskoImiona() {
    final String _sql = "SELECT NazwiskoImiona FROM login where STATUS = 'ACTIVE'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final String _result;
          // Only the first row is read. An empty result or a NULL name yields null, and
          // Maybe.fromCallable turns null into completion without a value.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because every column maps directly to a String, float or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
