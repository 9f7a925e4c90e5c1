package app.framework.config;

public interface BrandConstants {
    public static final String BRAND = "momo";
}
