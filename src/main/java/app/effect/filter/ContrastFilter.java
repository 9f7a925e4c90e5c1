/*
 * Applies contrast with a fragment shader. The factor comes from the effect values passed to
 * onResult and is sent to the shader on every pass.
 */
package app.effect.filter;

import android.opengl.GLES20;

import app.effect.adjust.LoadCallback;
import app.effect.config.model.ApiResponse;
import project.android.imageprocessing.filter.BasicFilter;

/** Scales each channel's distance from mid grey by the contrast (1 keeps the image). */
public class ContrastFilter extends BasicFilter implements LoadCallback {
    private float contrast = 1f;
    private int contrastHandle;
    private String precision = "mediump";

    @Override
    public void onResult(ApiResponse.Builder builder) {
        // A null builder resets contrast to 1, the value that leaves colours as they are.
        contrast = builder == null ? 1f : builder.getContrast();
    }

    /** Carries the shader precision, as in the other effect filters. */
    @Override
    public void onError(String precision) {
        this.precision = precision;
    }

    @Override
    public String getFragmentShader() {
        // Example with contrast 2: a channel at 0.75 becomes (0.25 × 2) + 0.5 = 1.0 and one at
        // 0.25 becomes 0.0. Alpha passes through.
        return "precision " + precision + " float;\nuniform sampler2D inputImageTexture0;\nvarying vec2 textureCoordinate;\n"
                + "uniform float u_Contrast;\nvoid main(){\n   vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "   gl_FragColor = vec4((color.rgb - vec3(0.5)) * u_Contrast + vec3(0.5), color.a);\n}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // Must match the uniform name written in the shader text.
        contrastHandle = GLES20.glGetUniformLocation(programHandle, "u_Contrast");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(contrastHandle, contrast);
    }
}
