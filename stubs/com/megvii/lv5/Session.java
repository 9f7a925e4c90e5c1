/* Stand-in for the Megvii lv5 liveness SDK's session of one detection run (its biz token and start time). */
package com.megvii.lv5;

public class Session {
    public final String bizToken;
    public final long startedAt = System.currentTimeMillis();

    public Session(String bizToken) {
        this.bizToken = bizToken;
    }
}
