package com.pelrotia.lovesnail.faceverify.face;

import com.pelrotia.lovesnail.common.bean.Meta;

import java.io.Serializable;
import java.util.List;

/** The server's answer to a verification report: meta plus data.verifications[], each with the picture's or the id card's review status. */
public class Verifications implements Serializable {
    public Meta meta = new Meta();
    public Data data = new Data();

    public static class Data implements Serializable {
        public List<Verification> verifications;
    }

    public static class Verification implements Serializable {
        public String verificationId;
        public Status picture;
        public Status idCard;
    }

    public static class Status implements Serializable {
        public String status;
    }
}
