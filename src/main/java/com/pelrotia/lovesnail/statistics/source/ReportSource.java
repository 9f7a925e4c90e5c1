package com.pelrotia.lovesnail.statistics.source;

/** Where a report or unmatch was started; str is the "from" value sent to the report page. */
public enum ReportSource {
    INDEX("index"),
    SKIP("skip"),
    HAS_LIKED("has_liked"),
    WHO_LIKE_ME("who_like_me"),
    MOMENT("moment"),
    MOMENT_LIKED_ME("moment_liked_me"),
    SESSIONS("sessions"),
    CHAT("chat");

    private final String str;

    ReportSource(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }
}
