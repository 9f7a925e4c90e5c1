package app.exposure;

import lordazo.annotation.ExposureTrack;
import lordazo.annotation.KeyValue;

/** The statistics point of an item exposure (through ServiceRouter). */
public interface ExposureReporter {
    @ExposureTrack(requireId = "m900002", page = "default", action = "content.item_exposure")
    void report(@KeyValue("channel") String channel, @KeyValue("item_id") String itemId, @KeyValue("page_name") String pageName);
}
