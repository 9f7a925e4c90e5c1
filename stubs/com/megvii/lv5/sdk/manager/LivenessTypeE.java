/* Stand-in for the Megvii lv5 liveness SDK's liveness kinds (index = the liveness_type its server takes). */
package com.megvii.lv5.sdk.manager;

public enum LivenessTypeE {
    Action(1),
    Flash(2),
    Initiative_Flash(3),
    Distance(4);

    private final int index;

    LivenessTypeE(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
