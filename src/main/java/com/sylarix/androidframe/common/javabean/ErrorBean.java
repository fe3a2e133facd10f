/*
 * Plain holder for an error's type, code and message, with no logic. Unset numbers read 0 and the
 * message reads null, so callers must handle null before showing it.
 */
package com.sylarix.androidframe.common.javabean;

/** An error to report: its kind, code and message. */
public class ErrorBean {

    private int type;
    private int code;
    private String message;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
