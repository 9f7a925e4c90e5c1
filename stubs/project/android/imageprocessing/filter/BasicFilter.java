/*
 * Stand-in for project.android.imageprocessing.filter.BasicFilter of FastImageProcessing (an
 * OpenGL ES image-filter library; no registry serves it). It keeps what the app's filters use: the
 * filter graph (targets and the parent filter), the program handle and the shader hooks. Drawing
 * needs a GL context, which the JVM has not, so no frame is rendered.
 */
package project.android.imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

public class BasicFilter {
    protected static final String UNIFORM_TEXTURE0 = "inputImageTexture0";
    protected static final String VARYING_TEXCOORD = "textureCoordinate";

    public BasicFilter parentFilter;
    protected int programHandle;
    protected final List<BasicFilter> targets = new ArrayList<>();

    public void addTarget(BasicFilter target) {
        if (!targets.contains(target)) targets.add(target);
    }

    public void removeTarget(BasicFilter target) {
        targets.remove(target);
    }

    /** The default shader passes each pixel through unchanged. */
    protected String getFragmentShader() {
        return "precision mediump float;\nuniform sampler2D " + UNIFORM_TEXTURE0 + ";\nvarying vec2 "
                + VARYING_TEXCOORD + ";\nvoid main(){\n   gl_FragColor = texture2D(" + UNIFORM_TEXTURE0 + ", "
                + VARYING_TEXCOORD + ");\n}\n";
    }

    protected void initShaderHandles() {
    }

    protected void passShaderValues() {
    }

    public void destroy() {
        targets.clear();
    }
}
