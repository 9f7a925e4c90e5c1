/* Stand-in for a Megvii lv5 liveness SDK detection screen (ActionFlashLivenessActivity); see DetectActivity. */
package com.megvii.lv5.sdk.detect.actionflash;

import com.megvii.lv5.sdk.detect.DetectActivity;

public class ActionFlashLivenessActivity extends DetectActivity {
}
