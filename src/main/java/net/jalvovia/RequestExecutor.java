/*
 * Runs request tasks on a lazily created pool of exactly two threads, all named "TW.Request";
 * extra tasks wait in an unbounded queue.
 */
package net.jalvovia;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RequestExecutor {
    public volatile static ThreadPoolExecutor executor;

    public static void execute(Runnable command) {
        // Double-checked creation on the volatile field gives every caller the same pool instance.
        if (executor == null) {
            synchronized (RequestExecutor.class) {
                if (executor == null) {
                    executor = new ThreadPoolExecutor(2, 2, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory());
                }
            }
        }

        executor.execute(command);
    }

    public static final class NamedThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable command) {
            return new Thread(command, "TW.Request");
        }
    }
}
