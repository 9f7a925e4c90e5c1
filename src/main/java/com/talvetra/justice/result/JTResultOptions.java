package com.talvetra.justice.result;

/** Parts of the result the engine adds to its JSON; the values are bits of one mask. */
public enum JTResultOptions {
    BusinessDetail(1),
    FacesDetail(1 << 1),
    DebugBusinessDetail(1 << 2);

    private final int value;

    JTResultOptions(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
