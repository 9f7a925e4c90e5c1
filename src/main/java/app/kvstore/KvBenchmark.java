/*
 * Benchmarks the KvFacade string store on a background task by timing bulk writes and read-backs
 * of keys whose stored value equals the key, then logging the elapsed time and the number of
 * mismatches. Each public method hands one Runnable to TaskExecutor with argument 1 and returns at
 * once. runReadTest checks the "debug_success2_" keys 0 to ITERATIONS-1 that runWriteTest writes,
 * so it should run after runWriteTest; any read that does not return its key counts as a failure.
 */
package app.kvstore;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import app.device5.task.TaskExecutor;

import app.util.StringUtil;

import java.util.ArrayList;

public class KvBenchmark {
    /**
     * Loop count shared by every test, so each write run makes 50000 puts.
     */
    private static final int ITERATIONS = 50000;

    public static void runDebugSuccess() {
        TaskExecutor.execute(1, new Runnable() {
            @Override
            public void run() {
                long st1 = System.currentTimeMillis();
                ArrayList<String> keys = new ArrayList<>();
                // The timestamp prefix makes this run's keys differ from earlier runs, so the
                // reads check this run's writes and not stale entries.
                String prefix = "debug_success_" + System.currentTimeMillis() + "_";
                for (int i = 0; i < ITERATIONS; i++) {
                    String key = prefix + i;
                    KvFacade.putString(key, key);
                    keys.add(key);
                }
                MDLog.e("KV", "总共写入 %d 次，耗时 %d", ITERATIONS, StringUtil.elapsedSince(st1));

                int failures = 0;
                for (String key : keys) {
                    if (!TextUtils.equals(key, KvFacade.getString(key, null))) {
                        failures++;
                    }
                }

                // Elapsed time is measured from st1, so it covers both the write and read phases,
                // not reads alone.
                MDLog.e("KV", "debugSuccess 总共读取 %d 次，耗时 %d，失败次数 %d", keys.size(), StringUtil.elapsedSince(st1), failures);
            }
        });
    }

    public static void runReadTest() {
        TaskExecutor.execute(1, new Runnable() {
            @Override
            public void run() {
                long st1 = System.currentTimeMillis();
                int failures = 0;
                for (int i = 0; i < ITERATIONS; i++) {
                    String key = StringUtil.concat("debug_success2_", i);
                    if (!TextUtils.equals(key, KvFacade.getString(key, null))) {
                        failures++;
                    }
                }

                MDLog.e("KV", "总共读取 %d 次，耗时 %d，失败次数 %d", ITERATIONS, StringUtil.elapsedSince(st1), failures);
            }
        });
    }

    public static void runWriteTest() {
        TaskExecutor.execute(1, new Runnable() {
            @Override
            public void run() {
                //fixed write - 覆写
                long st1 = System.currentTimeMillis();

                for (int i = 0; i < ITERATIONS; i++) {
                    String key = "debug_success2_" + i;

                    KvFacade.putString(key, key);
                }
                MDLog.e("KV", "debugSuccess_Write 总共写入 %d 次，耗时 %d", ITERATIONS, StringUtil.elapsedSince(st1));

            }
        });
    }

    public static void runTimestampWriteTest() {
        TaskExecutor.execute(1, new Runnable() {
            @Override
            public void run() {
                long st1 = System.currentTimeMillis();

                for (int i = 0; i < ITERATIONS; i++) {
                    // Keys come from the millisecond clock, so iterations within the same
                    // millisecond overwrite one key, and far fewer than ITERATIONS distinct
                    // entries may be stored.
                    String key = System.currentTimeMillis() + "";

                    KvFacade.putString(key, key);
                }
                MDLog.e("KV", "debugWrite 总共写入 %d 次，耗时 %d", ITERATIONS, StringUtil.elapsedSince(st1));
            }
        });
    }
}
