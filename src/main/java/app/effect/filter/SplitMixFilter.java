/*
 * Two-input filter that places the first input, squeezed horizontally, in the left third of the
 * output and the second input, stretched, across the remaining two thirds.
 */
package app.effect.filter;

import project.android.imageprocessing.filter.MultiInputFilter;

public class SplitMixFilter extends MultiInputFilter {

    /**
     * step returns 0 left of x = 1/3, so mix picks color1 there. At x = 0.5 it samples input 1 at
     * (0.5 - 1/3) * 1.5 = 0.25.
     */
    private static final String FRAGMENT_SHADER =
            "precision highp float;\n" +
                    "uniform sampler2D inputImageTexture0;\n" +
                    "uniform sampler2D inputImageTexture1;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "void main(){\n" +
                    "    vec2 texOne = textureCoordinate;\n" +
                    "   vec4 color1 = texture2D(inputImageTexture0, vec2(texOne.x * 3.0, texOne.y));\n" +
                    "   vec4 color2 = texture2D(inputImageTexture1, vec2((texOne.x - 1.0 / 3.0) * 3.0 / 2.0, texOne.y));\n" +
                    "   vec4 color3 = mix(color1, color2, step(1.0 / 3.0, texOne.x));\n" +
                    "   gl_FragColor = color3;\n" +
                    "}\n";

    public SplitMixFilter() {
        super(2);
    }

    public String getFragmentShader() {
        return FRAGMENT_SHADER;
    }
}
