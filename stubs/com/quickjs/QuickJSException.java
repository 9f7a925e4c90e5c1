/* Stand-in for com.quickjs.QuickJSException of quickjs-android (see QuickJS): a script error. */
package com.quickjs;

public class QuickJSException extends RuntimeException {
    public QuickJSException(String name, String message) {
        super(name + ": " + message);
    }
}
