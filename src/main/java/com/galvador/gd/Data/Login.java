/*
 * Room entity for the Login table, holding at most one row per Session_GUID, together with the DAO
 * interface that writes rows, marks every row CLOSED and reads rows back as RxJava Maybe values.
 * Each private field is a column, and the DAO implementation binds and fills rows only through
 * these getters and setters, so a new persisted field needs both. The db_info, db_status and
 * sqlError columns come from APIResponse.
 */
package com.galvador.gd.Data;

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
 * The table is named "Login", while the DAO queries write it as lowercase login; SQLite matches
 * table names case-insensitively, so both refer to the same table.
 */
@Entity(tableName = "Login")
public class Login extends APIResponse{

	@Dao
	public interface LoginDao {
		/**
		 * REPLACE means that a row whose Session_GUID already exists is deleted and written again
		 * with the new values, so saving the same session twice never throws a conflict.
		 */
		@Insert(onConflict = OnConflictStrategy.REPLACE)
		void insertAll(List<Login> data);

		@Insert(onConflict = OnConflictStrategy.REPLACE)
		void insert(Login l);

		/**
		 * There is no WHERE clause, so every row is set to CLOSED whatever its current STATUS is.
		 */
		@Query("UPDATE login set STATUS='CLOSED'")
		void closeSessions();

		@Query("SELECT * FROM login")
		Maybe<List<Login>> getAll();

		/**
		 * Only the first matching row is read. If no row is ACTIVE, the Maybe completes without a
		 * value. If several rows are ACTIVE, the query does not fix which one comes first.
		 */
		@Query("SELECT NazwiskoImiona FROM login where STATUS = 'ACTIVE'")
		Maybe<String> getNazwiskoImiona();
	}


	private String MSG_LONG;
	private String _MSG;
	/**
	 * Stored as a REAL column. The DAO binds it as a double and reads it back with getFloat. The
	 * same holds for the other float fields.
	 */
	private float Administrator;
	private String GUID;
	private float IS_Warning;
	private String KontrGUID;
	private String LAST_MSG;
	private String Msg;
	private String Msg_Warning;
	private String NazwiskoImiona;
	private String STATUS;
	@PrimaryKey
	@NonNull
	private String Session_GUID;
	private int User_account_Type;
	private int Verify_OK;
	private String Verify_Status;
	private String Verify_Status_All;
	private float err_logon_count;
	private String log_USER;
	private String log_USER_GUID;
	private float logon_tries;


	public float getAdministrator() {
		return Administrator;
	}

	public void setAdministrator(float administrator) {
		Administrator = administrator;
	}

	public String getGUID() {
		return GUID;
	}

	public void setGUID(String GUID) {
		this.GUID = GUID;
	}

	public float getIS_Warning() {
		return IS_Warning;
	}

	public void setIS_Warning(float IS_Warning) {
		this.IS_Warning = IS_Warning;
	}

	public String getKontrGUID() {
		return KontrGUID;
	}

	public void setKontrGUID(String kontrGUID) {
		KontrGUID = kontrGUID;
	}

	public String getLAST_MSG() {
		return LAST_MSG;
	}

	public void setLAST_MSG(String LAST_MSG) {
		this.LAST_MSG = LAST_MSG;
	}

	public String getMSG_LONG() {
		return MSG_LONG;
	}

	public void setMSG_LONG(String MSG_LONG) {
		this.MSG_LONG = MSG_LONG;
	}

	public String getMsg() {
		return Msg;
	}

	public void setMsg(String msg) {
		Msg = msg;
	}

	public String getMsg_Warning() {
		return Msg_Warning;
	}

	public void setMsg_Warning(String msg_Warning) {
		Msg_Warning = msg_Warning;
	}

	public String getNazwiskoImiona() {
		return NazwiskoImiona;
	}

	public void setNazwiskoImiona(String nazwiskoImiona) {
		NazwiskoImiona = nazwiskoImiona;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String STATUS) {
		this.STATUS = STATUS;
	}

	public String getSession_GUID() {
		return Session_GUID;
	}

	public void setSession_GUID(String session_GUID) {
		Session_GUID = session_GUID;
	}

	public int getUser_account_Type() {
		return User_account_Type;
	}

	public void setUser_account_Type(int user_account_Type) {
		User_account_Type = user_account_Type;
	}

	public int getVerify_OK() {
		return Verify_OK;
	}

	public void setVerify_OK(int verify_OK) {
		Verify_OK = verify_OK;
	}

	public String getVerify_Status() {
		return Verify_Status;
	}

	public void setVerify_Status(String verify_Status) {
		Verify_Status = verify_Status;
	}

	public String getVerify_Status_All() {
		return Verify_Status_All;
	}

	public void setVerify_Status_All(String verify_Status_All) {
		Verify_Status_All = verify_Status_All;
	}

	public float getErr_logon_count() {
		return err_logon_count;
	}

	public void setErr_logon_count(float err_logon_count) {
		this.err_logon_count = err_logon_count;
	}

	public String getLog_USER() {
		return log_USER;
	}

	public void setLog_USER(String log_USER) {
		this.log_USER = log_USER;
	}

	public String getLog_USER_GUID() {
		return log_USER_GUID;
	}

	public void setLog_USER_GUID(String log_USER_GUID) {
		this.log_USER_GUID = log_USER_GUID;
	}

	public float getLogon_tries() {
		return logon_tries;
	}

	public void setLogon_tries(float logon_tries) {
		this.logon_tries = logon_tries;
	}

	public String get_MSG() {
		return _MSG;
	}

	public void set_MSG(String _MSG) {
		this._MSG = _MSG;
	}
}
