/* Stand-in for a Megvii lv5 liveness SDK detection screen (DistanceFlashDetectActivity); see DetectActivity. */
package com.megvii.lv5.sdk.detect.distance;

import com.megvii.lv5.sdk.detect.DetectActivity;

public class DistanceFlashDetectActivity extends DetectActivity {
}
