/*
 * Holds one named effect and the values its filters are built with. Builder's defaults match the
 * filters' own starting values: contrast 1, sharpness 0.5 and threshold 0.02. Each setter returns
 * the Builder, so calls chain.
 */
package app.effect.config.model;

/** One effect of a served effect list: its name and the values its filter is built with. */
public class ApiResponse {
    private String name;
    private Builder builder;

    /**
     * Name and builder are set only here, since there is no setter, and getBuilder hands out this
     * same mutable Builder.
     */
    public ApiResponse(String name, Builder builder) {
        this.name = name;
        this.builder = builder;
    }

    public String getName() {
        return name;
    }

    public Builder getBuilder() {
        return builder;
    }

    /** Filter values; each filter reads its own. */
    public static class Builder {
        private float saturation = 1f;
        private float contrast = 1f;
        /**
         * Defaults to 0, so with BlurFilter all nine samples fall on the same pixel.
         */
        private float radius;
        private float sharpness = 0.5f;
        private float threshold = 0.02f;

        public float getSaturation() { return saturation; }
        public Builder setSaturation(float saturation) { this.saturation = saturation; return this; }
        public float getContrast() { return contrast; }
        public Builder setContrast(float contrast) { this.contrast = contrast; return this; }
        public float getRadius() { return radius; }
        public Builder setRadius(float radius) { this.radius = radius; return this; }
        public float getSharpness() { return sharpness; }
        public Builder setSharpness(float sharpness) { this.sharpness = sharpness; return this; }
        public float getThreshold() { return threshold; }
        public Builder setThreshold(float threshold) { this.threshold = threshold; return this; }
    }
}
