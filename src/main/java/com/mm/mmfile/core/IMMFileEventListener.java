package com.mm.mmfile.core;

/** Receives the log core's events: an event id and its details. */
public interface IMMFileEventListener {
    void onEvent(int eventId, String details);
}
