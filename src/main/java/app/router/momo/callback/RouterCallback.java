/*
 * One-method result callback; the four int constants hold the values 1 to 4 in order.
 */
package app.router.momo.callback;

/**
 * Router 组件中的模块回调监听器；
 */

public interface RouterCallback {

    int firstCode = 1;
    int secondCode = 2;
    int thirdCode = 3;
    int fourthCode = 4;

    void onResult(String result, int code);

}
