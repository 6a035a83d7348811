package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for mars xlog's appender (com.tencent.mars:mars-xlog), whose native library does not
 * load on a desktop JVM: it writes plain text lines to {logDir}/{prefix}_{yyyyMMdd}.xlog.
 */
public final class Xlog {
    private static final String[] LEVELS = {"V", "D", "I", "W", "E", "F"};
    private Writer writer;
    private int level;

    /**
     * mode, cacheDir and cacheDays are ignored here. Mars xlog uses them for async or sync
     * writing, a cache folder and the number of days logs stay in that cache.
     */
    public void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        this.level = level;
        File dir = new File(logDir);
        dir.mkdirs();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        try {
            writer = new FileWriter(new File(dir, namePrefix + "_" + day + ".xlog"), true);
        } catch (IOException e) {
            writer = null;
        }
    }

    synchronized void write(int level, String tag, String msg) {
        if (writer == null || level < this.level) return;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try {
            writer.write(time + " " + LEVELS[Math.min(level, LEVELS.length - 1)] + "/" + tag + ": " + msg + "\n");
            // Each line is written through: what a crash handler logs must be in the file before the process dies.
            writer.flush();
        } catch (IOException ignored) {
        }
    }

    synchronized void flush() {
        try {
            if (writer != null) writer.flush();
        } catch (IOException ignored) {
        }
    }
}
