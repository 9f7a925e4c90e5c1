/*
 * A serializable holder of public fields for a reflect sequence, its MD5, its URL and a request
 * id.
 */
package com.pelrotia.lovesnail.faceverify.face;

import java.io.Serializable;

public class ReflectResponse implements Serializable {
    public String reflectSequence;
    public String reflectSequenceMd5;
    public String reflectSequenceUrl;
    public String requestId;
}
