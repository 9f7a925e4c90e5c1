/*
 * Shader filter that blends each pixel between its grey luminance and its original colour by a
 * saturation factor read from the config builder. The float precision written into the generated
 * shader can be changed afterwards.
 */
package app.effect.filter;

import android.opengl.GLES20;
import android.util.Log;

import app.util.StringUtil;
import app.effect.adjust.LoadCallback;
import app.effect.config.model.ApiResponse;
import project.android.imageprocessing.filter.BasicFilter;

public class SaturationFilter extends BasicFilter implements LoadCallback {
    private static final String SATURATION_UNIFORM = "u_Saturation";
    private float saturation;
    private int saturationHandle;
    private String precision = "mediump";

    @Override
    public void onResult(ApiResponse.Builder builder) {
        // A null builder gives 1, which leaves colours unchanged. A value of 0 gives pure grey,
        // and values above 1 push colours further from grey.
        saturation = builder == null ? 1.f : builder.getSaturation();
        Log.i("effectdev", StringUtil.newBuilder("saturation === ").append(saturation).toString());
    }

    @Override
    public void onError(String precision) {
        this.precision = precision;
    }

    public String getFragmentShader() {
        // The luminance weights give a grey level per pixel, and mix(grey, color, s) returns grey
        // at s = 0 and the original colour at s = 1.
        StringBuilder builder = StringUtil.newBuilder("precision ");
        StringUtil.appendAll(builder, precision, " float;\nuniform sampler2D ", "inputImageTexture0", ";\nvarying vec2 ");
        StringUtil.appendAll(builder, "textureCoordinate", ";\nuniform float ", SATURATION_UNIFORM,
                ";\nconst vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\nvoid main(){\n   vec4 color = texture2D(");
        StringUtil.appendAll(builder, "inputImageTexture0", ",", "textureCoordinate",
                ");\n   float luminance = dot(color.rgb, luminanceWeighting);\n   vec3 greyScaleColor = vec3(luminance);\n   gl_FragColor = vec4(mix(greyScaleColor, color.rgb, ");
        return StringUtil.appendAndBuild(builder, SATURATION_UNIFORM, "), color.a);\n}\n");
    }

    public void initShaderHandles() {
        super.initShaderHandles();
        // The uniform lookup needs the linked program handle, so it runs after the base class
        // setup.
        saturationHandle = GLES20.glGetUniformLocation(programHandle, SATURATION_UNIFORM);
    }

    public void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(saturationHandle, saturation);
    }
}
