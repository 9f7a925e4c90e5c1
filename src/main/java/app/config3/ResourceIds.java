package app.config3;

public final class ResourceIds {
    private ResourceIds() {}
    public static final class AppStyles {

        public static final int APP_THEME = 2131820689; private AppStyles() {}
    }
}
