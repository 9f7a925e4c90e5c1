/*
 * Fills a two-entry table that turns an ExposureEvent.Type ordinal into a when branch number.
 */
package app.stats.event;

import com.talvetra.mmstatistics.event.ExposureEvent;

import kotlin.Metadata;

/**
 * Maps {@link ExposureEvent.Type} ordinals to the branch numbers used by {@code when} expressions.
 */
@Metadata(bv = {1, 0, 3}, d1 = {}, d2 = {}, k = 3, mv = {1, 1, 15})
public final class ExposureTypeSwitchMap {
    public static final int[] $SwitchMap$com$talvetra$mmstatistics$event$ExposureEvent$Type;

    static {
        // values() runs only to force enum initialization, and its result is dropped.
        ExposureEvent.Type.values();
        // Index 0 (Normal) gives 1 and index 1 (Recommend) gives 2; any index past 1 would throw
        // ArrayIndexOutOfBoundsException.
        $SwitchMap$com$talvetra$mmstatistics$event$ExposureEvent$Type = new int[2];
        ExposureEvent.Type normal = ExposureEvent.Type.Normal;
        $SwitchMap$com$talvetra$mmstatistics$event$ExposureEvent$Type[0] = 1;
        ExposureEvent.Type recommend = ExposureEvent.Type.Recommend;
        $SwitchMap$com$talvetra$mmstatistics$event$ExposureEvent$Type[1] = 2;
    }
}
