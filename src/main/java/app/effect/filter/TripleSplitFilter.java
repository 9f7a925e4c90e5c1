/*
 * Single-input filter that builds each output pixel from the red channels of three samples of the
 * input taken at different horizontal positions.
 */
package app.effect.filter;

import project.android.imageprocessing.filter.BasicFilter;

public class TripleSplitFilter extends BasicFilter {

    /**
     * At output x the samples sit at x/6, x/6 + 1/6 and x/6 + 1/3, so x = 1 reads 1/6, 1/3 and
     * 1/2. Their red values become the output's red, green and blue, with alpha fixed at 1.
     */
    private static final String FRAGMENT_SHADER =
            "precision highp float;\n" +
                    "uniform sampler2D inputImageTexture0;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "void main() {\n" +
                    "   vec2 texOne = textureCoordinate;\n" +
                    "   vec4 color2 = texture2D(inputImageTexture0, vec2(texOne.x/6.0 ,texOne.y));\n" +
                    "   vec4 color3 = texture2D(inputImageTexture0, vec2(texOne.x/6.0 + 0.5 / 3.0,texOne.y));\n" +
                    "   vec4 color4 = texture2D(inputImageTexture0, vec2(texOne.x/6.0 + 1.0/ 3.0 ,texOne.y));\n" +
                    "   vec4 color5 = vec4(color2.r,color3.r,color4.r,1.0);\n" +
                    "   gl_FragColor = color5;\n" +
                    "}\n";

    public String getFragmentShader() {
        return FRAGMENT_SHADER;
    }
}
