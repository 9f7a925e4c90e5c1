/*
 * Holds two string keys, grouped under SwitchKeys, for switches that hide live features.
 */
package app.config4;

public interface LiveFeatureKeys {

    interface SwitchKeys {
        String FANS_SIGN_HIDE_SWITCH = "key_live_fans_sign_hide_switch";

        String ANCHOR_LEVEL_HIDE_SWITCH = "key_live_anchor_level_hide_switch";
    }
}
