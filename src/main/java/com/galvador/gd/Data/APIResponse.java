/*
 * Holds three text results of a database call. Each starts as an empty string rather than null, so
 * a getter called before its setter returns "" and never null.
 */
package com.galvador.gd.Data;

public class APIResponse {
    private String db_info="";
    private String db_status="";
    private String sqlError="";

    public APIResponse() {
    }

    public String getSqlError() {
        return sqlError;
    }

    public void setSqlError(String sqlError) {
        this.sqlError = sqlError;
    }

    public String getDb_info() {
        return db_info;
    }

    public void setDb_info(String db_info) {
        this.db_info = db_info;
    }

    public String getDb_status() {
        return db_status;
    }

    public void setDb_status(String db_status) {
        this.db_status = db_status;
    }
}
