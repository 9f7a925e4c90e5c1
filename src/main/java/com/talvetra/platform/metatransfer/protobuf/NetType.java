package com.talvetra.platform.metatransfer.protobuf;

import com.google.protobuf.Internal;

/**
 * Network type of an event header (NetInfo field 4). The numbers follow the app's network type
 * codes: 0 none, 1 Wi-Fi, 2 to 4 mobile 2G to 4G.
 */
public enum NetType implements Internal.EnumLite {
    NO_NET(0),
    WIFI(1),
    NET_2G(2),
    NET_3G(3),
    NET_4G(4),
    UNRECOGNIZED(-1);

    private final int value;

    NetType(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }

    /**
     * Unknown numbers give null.
     */
    public static NetType forNumber(int value) {
        switch (value) {
            case 0: return NO_NET;
            case 1: return WIFI;
            case 2: return NET_2G;
            case 3: return NET_3G;
            case 4: return NET_4G;
            default: return null;
        }
    }
}
