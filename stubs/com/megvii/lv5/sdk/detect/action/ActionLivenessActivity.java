/* Stand-in for a Megvii lv5 liveness SDK detection screen (ActionLivenessActivity); see DetectActivity. */
package com.megvii.lv5.sdk.detect.action;

import com.megvii.lv5.sdk.detect.DetectActivity;

public class ActionLivenessActivity extends DetectActivity {
}
