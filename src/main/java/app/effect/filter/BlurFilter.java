/*
 * Builds a 3×3 box-blur shader whose sample spacing is a uniform, so the radius can change between
 * draws without rebuilding the shader. The precision is written into the shader text.
 */
package app.effect.filter;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

/** Averages each pixel with its 8 neighbours at the radius (in texture coordinates). */
public class BlurFilter extends BasicFilter {
    private static final String RADIUS_UNIFORM = "u_Radius";
    private float radius;
    private int radiusHandle;
    private String precision = "mediump";

    public BlurFilter(float radius) {
        this.radius = radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setPrecision(String precision) {
        this.precision = precision;
    }

    @Override
    public String getFragmentShader() {
        // Samples at offsets of -1, 0 and 1 times the radius on each axis. With radius 0.01 the
        // corner samples sit at ±0.01, and with radius 0 every sample is the pixel itself.
        return "precision " + precision + " float;\nuniform sampler2D " + UNIFORM_TEXTURE0 + ";\nvarying vec2 "
                + VARYING_TEXCOORD + ";\nuniform float " + RADIUS_UNIFORM + ";\nvoid main(){\n   vec4 sum = vec4(0.0);\n"
                + "   for (int x = -1; x <= 1; x++) {\n      for (int y = -1; y <= 1; y++) {\n"
                + "         sum += texture2D(" + UNIFORM_TEXTURE0 + ", " + VARYING_TEXCOORD + " + vec2(float(x), float(y)) * "
                + RADIUS_UNIFORM + ");\n      }\n   }\n   gl_FragColor = sum / 9.0;\n}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // The shader text and this lookup both take the name from RADIUS_UNIFORM, so the two
        // cannot drift apart.
        radiusHandle = GLES20.glGetUniformLocation(programHandle, RADIUS_UNIFORM);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(radiusHandle, radius);
    }
}
