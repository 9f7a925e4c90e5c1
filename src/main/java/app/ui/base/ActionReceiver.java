/*
 * Registers itself with a stored context and forwards each received intent first to a replaceable
 * listener, then to an overridable hook. Registration is a no-op when the context is null.
 */
package app.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * <pre>
 * <b>说明:</b>
 *      公共广播接收器
 * </pre>
 */
public class ActionReceiver extends BroadcastReceiver {
    /** * 默认的Listener */
    private Listener listener = new Listener() {
        // This no-op default lets onReceive call the listener before any setListener call.
        public void onIntent(Intent intent) {
        }
    };
    /** * 上下文 */
    private final Context context;

    /** * 创建ActionReceiver，不注册 */
    public ActionReceiver(Context context) {
        this.context = context;
    }

    /**
     * 注册ActionReceiver
     * @param context  上下文
     * @param filter   filter
     */
    public ActionReceiver(Context context, IntentFilter filter) {
        this.context = context;
        registerFilter(filter);
    }

    /**
     * 注册ActionReceiver
     * @param context  上下文
     * @param actions  Action事件
     */
    public ActionReceiver(Context context, String... actions) {
        this.context = context;
        registerActions(actions);
    }

    /**
     * 注册过滤器
     * @param filter
     */
    public void registerFilter(IntentFilter filter) {
        // A null context makes registration do nothing, so the registering constructors with a
        // null context leave the receiver unregistered.
        if (context == null) {
            return;
        }
        context.registerReceiver(this, filter);
    }

    /**
     * 注册 action列表
     * @param actions
     */
    public void registerActions(String... actions) {
        // All actions go into one filter; an empty list registers a filter with no actions.
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        registerFilter(filter);
    }

    /**
     * 为指定的listener观察者赋值
     * @param listener
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * This method is final, so subclasses react through onFilteredReceive, which always runs after
     * the listener.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        listener.onIntent(intent);
        onFilteredReceive(context, intent);
    }

    public void onFilteredReceive(Context context, Intent intent) {
    }

    /** * 回调接口 */
    public static interface Listener {
        void onIntent(Intent intent);
    }

}
