/*
 * Holds the state shared between log producers and a writer thread: a queue of at most ten pending
 * byte chunks, flags asking for a new file or for closing, a monitor that wakes the writer, and
 * the target directory. release clears the running flag and wakes any waiter.
 */
package ble.robot;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import logging.Logger;

public final class LogFile {
    public final File dir;
    public boolean running = false;
    public final ArrayBlockingQueue<byte[]> pendingWrites = new ArrayBlockingQueue<>(10);
    public final AtomicBoolean rotateRequested = new AtomicBoolean();
    public final AtomicBoolean closeRequested = new AtomicBoolean();
    public final Object lock = new Object();
    public final AtomicInteger writeCount = new AtomicInteger(0);
    public int sequence = 0;

    public LogFile(Context context, File dir) {


        context.getApplicationContext();
        if (dir != null) {
            this.dir = dir;
        } else {
            // Without a directory, logs go to a "robot" folder under the app's external cache
            // directory.
            this.dir = new File(context.getExternalCacheDir().getAbsolutePath(), "robot");
        }

    }

    public static File createLogFile(LogFile logFile) {
        File dir = logFile.dir;
        if (!dir.exists())
            dir.mkdirs();

        long time = System.currentTimeMillis();
        String name = time + ".log";
        File file = new File(dir, name);
        // A failed create is only printed and the File is returned either way; a second call in
        // the same millisecond gets the same existing file, named by the current time in
        // milliseconds plus ".log".
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
    public final void release() {
        Logger.warn("LeLogDataImpl release");
        // Wakes the writer, which writes what is still queued and stops.
        running = false;
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
