/*
 * Runs asynchronous tasks on one lazily created scheduled pool with named threads. Each task's
 * future is recorded against its Runnable so the task can be cancelled later. All public methods
 * lock on the class, so the executor and the task map are only touched under that lock.
 */
package com.galravan.photon.im.support;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Manages the thread pool that runs IM's asynchronous tasks.
 */
public final class TaskScheduler {
  private static ScheduledThreadPoolExecutor executor;
  /**
   * Keyed by Runnable instance, so scheduling the same Runnable again replaces its earlier future
   * in the map.
   */
  private static final Map<Object, ScheduledFuture> scheduledTasks = new HashMap<>();
  private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

  private static synchronized void ensureExecutor() {
    if (executor == null) {
      // Three core threads. A task the pool rejects is logged and otherwise dropped.
      executor = new ScheduledThreadPoolExecutor(3, new PhotonThreadFactory(), new RejectedExecutionHandler() {
        @Override public final void rejectedExecution(final Runnable runnable,
          final ThreadPoolExecutor threadPoolExecutor) {
          PimLog.error("PIM_", "PhotonThreadFactory -> rejectedExecution");
        }
      });
      executor.setMaximumPoolSize(10);
      executor.setKeepAliveTime(30, keepAliveUnit);
    }
  }

  public static synchronized void post(Runnable r) {
    schedule(r, 0L, TimeUnit.NANOSECONDS);
  }

  public static synchronized void schedule(Runnable r, long delay, TimeUnit unit) {
    ensureExecutor();
    // Finished futures are pruned on each schedule call, so the map does not grow with completed
    // work.
    for (Iterator<ScheduledFuture> it = scheduledTasks.values().iterator(); it.hasNext(); ) {
      if (it.next().isDone()) {
        it.remove();
      }
    }
    scheduledTasks.put(r, executor.schedule(r, delay, unit));
  }

  public static synchronized void cancel(Runnable r) {
    if (executor != null) {
      BlockingQueue<Runnable> queue = executor.getQueue();
      // Cancels only when the future is still waiting in the queue, that is, when the task has not
      // started yet.
      if (queue.contains(scheduledTasks.get(r))) {
        scheduledTasks.get(r).cancel(true);
      }
    }
  }

  public static final class PhotonThreadFactory implements ThreadFactory {
    /**
     * Counts per factory from 1, so threads are named "PhotonIM-1", "PhotonIM-2" and so on.
     */
    private final AtomicInteger threadCounter = new AtomicInteger(1);
    @Override public final Thread newThread(final Runnable runnable) {
      String threadName = "PhotonIM-" + threadCounter.getAndIncrement();
      PimLog.info("PIM_", "PhotonThreadFactory -> newThread : %s", threadName);
      return new Thread(runnable, threadName);
    }
  }
}
