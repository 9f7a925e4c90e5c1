package app.util3;

public final class UtilsHolder {
    private UtilsHolder() {}

}
