package app.helper;

public final class HelperHolder {
    private HelperHolder() {}

}
