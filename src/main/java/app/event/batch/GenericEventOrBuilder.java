/*
 * Read-only accessors shared by an event message and its builder: a header, the payload case and
 * one getter per body type.
 */
package app.event.batch;

import com.google.protobuf.MessageLiteOrBuilder;
import com.talvetra.platform.metatransfer.protobuf.GenericEvent;

/**
 * Read access shared by GenericEvent and GenericEvent.GenericEventBuilder.
 */
public interface GenericEventOrBuilder extends MessageLiteOrBuilder {
    GenericEvent.PayloadCase getPayloadCase();

    /**
     * Only the header has a presence check; the bodies do not.
     */
    boolean hasHeader();

    NetInfo getHeader();

    LaunchEventBody getLaunchEventBody();

    PvEventBody getPvEventBody();

    ShowEventBody getShowEventBody();

    ClickBody getClickEventBody();

    PlayEventBody getPlayEventBody();

    ProduceEventBody getProduceEventBody();

    TaskEventBody getTaskEventBody();
}
