package com.talvetra.moarch.account.exception;

/**
 * Thrown when an account session or guest cookie cannot be encoded for storage.
 */
public class SessionEncodeException extends RuntimeException {
    public SessionEncodeException() {
        super("session encode failed");
    }
}
