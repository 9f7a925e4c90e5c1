/*
 * Fills a two-entry table that turns a PVEvent.Type ordinal into a when branch number.
 */
package app.stats.event;

import com.talvetra.mmstatistics.event.PVEvent;

import kotlin.Metadata;

/**
 * Maps {@link PVEvent.Type} ordinals to the branch numbers used by {@code when} expressions.
 */
@Metadata(bv = {1, 0, 3}, d1 = {}, d2 = {}, k = 3, mv = {1, 1, 15})
public final class PVEventTypeSwitchMap {
    public static final int[] $SwitchMap$com$talvetra$mmstatistics$event$PVEvent$Type;

    static {
        PVEvent.Type.values();
        // Enter at index 0 maps to 1 and Exit at index 1 maps to 2, so both slots are written and
        // neither stays 0.
        $SwitchMap$com$talvetra$mmstatistics$event$PVEvent$Type = new int[2];
        PVEvent.Type enter = PVEvent.Type.Enter;
        $SwitchMap$com$talvetra$mmstatistics$event$PVEvent$Type[0] = 1;
        PVEvent.Type exit = PVEvent.Type.Exit;
        $SwitchMap$com$talvetra$mmstatistics$event$PVEvent$Type[1] = 2;
    }
}
