/*
 * Builds a lookup table that turns a GenericEvent.PayloadCase ordinal into a small branch number
 * for a Kotlin when expression over event payloads.
 */
package app.statistics.util;

import com.talvetra.platform.metatransfer.protobuf.GenericEvent;

import kotlin.Metadata;

/**
 * Maps {@link GenericEvent.PayloadCase} ordinals to the branch numbers used by {@code when} expressions.
 */
@Metadata(bv = {1, 0, 3}, d1 = {}, d2 = {}, k = 3, mv = {1, 1, 15})
public final class PayloadCaseSwitchMap {
    public static final int[] $SwitchMap$com$talvetra$platform$metatransfer$protobuf$GenericEvent$PayloadCase;

    static {
        // Calling values() forces the enum class to initialize before the table is filled, and the
        // returned array is discarded.
        GenericEvent.PayloadCase.values();
        // The table has eight slots but only five are written, so the other three keep Java's
        // default of 0.
        $SwitchMap$com$talvetra$platform$metatransfer$protobuf$GenericEvent$PayloadCase = new int[8];
        GenericEvent.PayloadCase click = GenericEvent.PayloadCase.CLICK_EVENT_BODY;
        // Each index written here is paired with the constant read on the line before it. For
        // example, index 3 goes with CLICK_EVENT_BODY and yields branch 1.
        $SwitchMap$com$talvetra$platform$metatransfer$protobuf$GenericEvent$PayloadCase[3] = 1;
        GenericEvent.PayloadCase show = GenericEvent.PayloadCase.SHOW_EVENT_BODY;
        $SwitchMap$com$talvetra$platform$metatransfer$protobuf$GenericEvent$PayloadCase[2] = 2;
        GenericEvent.PayloadCase task = GenericEvent.PayloadCase.TASK_EVENT_BODY;
        $SwitchMap$com$talvetra$platform$metatransfer$protobuf$GenericEvent$PayloadCase[6] = 3;
        GenericEvent.PayloadCase pv = GenericEvent.PayloadCase.PV_EVENT_BODY;
        $SwitchMap$com$talvetra$platform$metatransfer$protobuf$GenericEvent$PayloadCase[1] = 4;
        GenericEvent.PayloadCase launch = GenericEvent.PayloadCase.LAUNCH_EVENT_BODY;
        $SwitchMap$com$talvetra$platform$metatransfer$protobuf$GenericEvent$PayloadCase[0] = 5;
    }
}
