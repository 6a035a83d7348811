/*
 * Thread factory that wraps each given task in a new thread, and gives every thread the same fixed
 * name.
 */
package app.di;

import java.util.concurrent.ThreadFactory;

public final class AppThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        return new Thread(r, "app-pool-thread");
    }
}
