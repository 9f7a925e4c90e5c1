/* Stand-in for a Megvii lv5 liveness SDK detection screen (FlashLivenessActivity); see DetectActivity. */
package com.megvii.lv5.sdk.detect.color;

import com.megvii.lv5.sdk.detect.DetectActivity;

public class FlashLivenessActivity extends DetectActivity {
}
