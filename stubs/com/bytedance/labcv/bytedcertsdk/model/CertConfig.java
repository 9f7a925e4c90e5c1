/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the options of one face-cert run. */
package com.bytedance.labcv.bytedcertsdk.model;

public class CertConfig {
    private final boolean needVerify;
    private final boolean refSource;
    private boolean textSpeech;

    public CertConfig(boolean needVerify, boolean refSource) {
        this.needVerify = needVerify;
        this.refSource = refSource;
    }

    public boolean getNeedVerify() { return needVerify; }
    public boolean getRefSource() { return refSource; }
    public boolean getTextSpeech() { return textSpeech; }
    public void setTextSpeech(boolean textSpeech) { this.textSpeech = textSpeech; }
}
