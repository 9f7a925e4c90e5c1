/*
 * A Throwable, not an Exception, that only carries the given message.
 */
package com.pelrotia.lovesnail.privacy.rx;

public class MissingBackpressureThrowable extends Throwable {
    public MissingBackpressureThrowable(String message) {
        super(message);
    }
}
