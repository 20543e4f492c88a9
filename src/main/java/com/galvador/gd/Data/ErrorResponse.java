/*
 * Carries a message, a verify flag and an error code, all set together by the only constructor in
 * the order message, flag, code. With no no-argument constructor, every instance must supply all
 * three.
 */
package com.galvador.gd.Data;

public class ErrorResponse {
    private String _MSG;
    private int _Verify_OK;

    public String get_MSG() {
        return _MSG;
    }

    public void set_MSG(String _MSG) {
        this._MSG = _MSG;
    }

    public int get_Verify_OK() {
        return _Verify_OK;
    }

    public void set_Verify_OK(int _Verify_OK) {
        this._Verify_OK = _Verify_OK;
    }

    private int errorCode;

    public ErrorResponse(String _MSG, int _Verify_OK,int errorCode)
    {
        this._MSG = _MSG;
        this._Verify_OK = _Verify_OK;
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
