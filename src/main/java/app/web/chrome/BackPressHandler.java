/*
 * Single-method contract through which a component handles the app's back event.
 */
package app.web.chrome;

/**
 * 处理app后退事件
 */
public interface BackPressHandler {

    boolean handleBackPress();

}
