package app.ui;

import android.graphics.Bitmap;


import app.utils.blurbg.IBlurBg;

/** A screen opened over another with a blurred background, for the blur-launch test (B23). */
public class BlurHostActivity extends android.app.Activity implements IBlurBg {
    public Bitmap received;

    @Override
    public String getBlurUniqueId() {
        return getIntent().getStringExtra("key_blur_bg_uniqueid");
    }

    @Override
    public void receiveBlurBitmap(Bitmap blurBg) {
        received = blurBg;
    }
}
