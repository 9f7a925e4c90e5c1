/*
 * Stand-in for schema.config.Labels of the justice SDK's model config (see EntireConfig): the
 * label list and one label's hit threshold, property and covered labels.
 */
package schema.config;

import java.util.ArrayList;

public final class Labels {
    public static final class Label {
        private final String name;
        private final int hitCount;
        private final int property;
        private final String[] covers;

        public Label(String name, int hitCount, int property, String[] covers) {
            this.name = name;
            this.hitCount = hitCount;
            this.property = property;
            this.covers = covers;
        }

        public String getName() { return name; }
        public int getHitCount() { return hitCount; }
        public int getProperty() { return property; }
        public int coverCount() { return covers.length; }
        public String cover(int i) { return covers[i]; }
    }

    public static final class LabelList extends ArrayList<Label> {
    }
}
