package app.ui.base;

import java.util.Map;

/**
 * Page-view settings of a screen for the statistics page tracker; every member has the default a
 * plain screen uses, so a screen overrides only what it changes.
 */
public interface PageTrackable {
    default boolean isPVEnabled() {
        return true;
    }

    default boolean isPageCustomized() {
        return false;
    }

    default boolean hasNavigationIcon() {
        return true;
    }

    default Map<String, String> getPageParams() {
        return null;
    }

    default String getPageSource() {
        return null;
    }

    default boolean isPageIgnored() {
        return false;
    }
}
