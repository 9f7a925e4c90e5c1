/*
 * Runs Runnables on the main thread after a delay, grouping them under a string key so that one
 * cancel call removes every pending task posted with that key. Each key maps to a shared
 * TaskToken, which serves as the Handler message token. postDelayed increments the token's
 * refCount, and the wrapper runnable decrements it after the task runs. The map entry is dropped
 * when the count reaches zero. An empty key posts an untracked task that cannot be cancelled by
 * key.
 */
package app.media.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 延迟执行调度器
 */
public final class DelayedTaskScheduler {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            final Runnable callback = msg.getCallback();
            if (callback != null) {
                callback.run();
                release((TaskToken) msg.obj);
            } else {
                super.handleMessage(msg);
            }
        }
    };

    public static final class TaskToken {
        public final String key;
        /**
         * Number of tasks posted with this key that have not finished yet; it is only changed
         * while holding the pendingTokens lock.
         */
        public int refCount = 0;

        private TaskToken(String key) {
            this.key = key;
        }
    }

    private static final Map<String, TaskToken> pendingTokens = new HashMap<>();

    private DelayedTaskScheduler() {
    }

    /**
     * 取消key对应的延迟执行的任务
     */
    public static void cancel(String key) {
        TaskToken token;
        synchronized (pendingTokens) {
            // Removing the entry first means tasks posted later under the same key get a fresh
            // token and are not touched by this cancel.
            token = pendingTokens.remove(key);
        }
        if (token == null) {
            return;
        }
        mainHandler.removeCallbacksAndMessages(token);
    }

    private static void release(TaskToken token) {
        synchronized (pendingTokens) {
            if (--token.refCount == 0) {
                String key = token.key;
                TaskToken tk = pendingTokens.remove(key);
                // If a different token was stored under the key after a cancel, it is put back so
                // that its tasks stay cancellable.
                if (tk != token) {
                    pendingTokens.put(key, tk);
                }
            }
        }
    }

    private static TaskToken acquireToken(String key) {
        synchronized (pendingTokens) {
            TaskToken token = pendingTokens.get(key);
            if (token == null) {
                token = new TaskToken(key);
                pendingTokens.put(key, token);
            }
            token.refCount++;
            return token;
        }
    }

    /**
     * 添加一个延迟执行的任务
     *
     * @param key      任务的标识
     * @param delay    延迟毫秒数
     */
    public static void postDelayed(String key, final Runnable runnable, long delay) {
        if ("".equals(key)) {
            mainHandler.postDelayed(runnable, delay);
            return;
        }
        // postAtTime uses the uptime clock, so the target is built on it. For example, now 10000
        // and delay 500 give 10500, and two posts under "a" share one token with refCount 2.
        long now = SystemClock.uptimeMillis();
        long next = now + delay;
        final TaskToken token = acquireToken(key);
        // Handler runs callback messages without handleMessage, so the wrapper releases the token.
        mainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                runnable.run();
                release(token);
            }
        }, token, next);
    }
}
