/*
 * Sharpens by comparing each pixel of the image with the same pixel of a blurred copy, fed in as a
 * second input. Sharpness and threshold are sent on each pass, while precision is read when the
 * shader text is built.
 */
package app.effect.filter;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * Unsharp mask: input 0 is the image, input 1 its blur. Where a channel differs from the blur by
 * at least the threshold, the difference is added back times the sharpness.
 */
public class UnsharpFilter extends MultiInputFilter {
    private float sharpness = 0.5f;
    private float threshold = 0.02f;
    private int sharpnessHandle;
    private int thresholdHandle;
    private String precision = "mediump";

    public UnsharpFilter() {
        // Two inputs, the image and its blur, read as inputImageTexture0 and inputImageTexture1.
        super(2);
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
    }

    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    @Override
    public String getFragmentShader() {
        // step gives 1 per channel when |diff| ≥ threshold, else 0. Example: image 0.6 and blur
        // 0.5 with sharpness 0.5 give 0.6 + 0.1 × 0.5 = 0.65. With blur 0.59 the diff of 0.01 is
        // below 0.02, so 0.6 stays.
        return "precision " + precision + " float;\nuniform sampler2D inputImageTexture0;\nuniform sampler2D inputImageTexture1;\n"
                + "varying vec2 textureCoordinate;\nuniform float u_Sharpness;\nuniform float u_Threshold;\nvoid main(){\n"
                + "   vec4 sharp = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "   vec3 diff = sharp.rgb - texture2D(inputImageTexture1, textureCoordinate).rgb;\n"
                + "   gl_FragColor = vec4(sharp.rgb + diff * u_Sharpness * step(u_Threshold, abs(diff)), sharp.a);\n}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        sharpnessHandle = GLES20.glGetUniformLocation(programHandle, "u_Sharpness");
        thresholdHandle = GLES20.glGetUniformLocation(programHandle, "u_Threshold");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(sharpnessHandle, sharpness);
        GLES20.glUniform1f(thresholdHandle, threshold);
    }
}
