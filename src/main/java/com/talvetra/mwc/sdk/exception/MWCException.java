/*
 * Checked exception carrying an integer code beside the usual message and cause. Constructors
 * without a code parameter leave it at 0, and toString prints the code and the message together.
 */
package com.talvetra.mwc.sdk.exception;

import org.jetbrains.annotations.NotNull;

public class MWCException extends Exception {
    /**
     * default 0
     * */
    private int code = 0;

    /**
     * The no-argument form leaves the message and cause null and the code at 0.
     */
    public MWCException() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    @NotNull
    public String toString() {
        // Example: new MWCException(404, "missing") prints
        // MWCException{code=404,message="missing"}; a null message is printed as the text null.
        return "MWCException{" +
                "code=" + code +
                ",message=\"" + getMessage() + "\"" +
                '}';
    }

    public MWCException(int code) {
        this.code = code;
    }

    public MWCException(String message, Throwable cause) {
        super(message, cause);
    }

    public MWCException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public MWCException(String message) {
        super(message);
    }

    public MWCException(int code, String message) {
        super(message);
        this.code = code;
    }

    public MWCException(Throwable cause) {
        super(cause);
    }

    public MWCException(int code, Throwable cause) {
        super(cause);
        this.code = code;
    }

}
