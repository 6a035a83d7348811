package com.tencent.mars.xlog;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Stand-in for mars xlog's Log facade (com.tencent.mars:mars-xlog): forwards to the set Xlog. */
public final class Log {
    private static Xlog logImp;
    private static boolean console;

    public static void setLogImp(Xlog imp) {
        logImp = imp;
    }

    public static void setConsoleLogOpen(boolean open) {
        console = open;
    }

    /**
     * isSync is ignored and the flush is always immediate, whereas mars xlog passes isSync on to
     * its appender.
     */
    public static void appenderFlushSync(boolean isSync) {
        if (logImp != null) logImp.flush();
    }

    public static void v(String tag, String msg) { print(0, tag, msg); }

    public static void d(String tag, String msg) { print(1, tag, msg); }

    public static void i(String tag, String msg) { print(2, tag, msg); }

    public static void w(String tag, String msg) { print(3, tag, msg); }

    public static void e(String tag, String msg) { print(4, tag, msg); }

    public static void printErrStackTrace(String tag, Throwable tr, String msg) {
        StringWriter trace = new StringWriter();
        tr.printStackTrace(new PrintWriter(trace));
        print(4, tag, msg + "  " + trace);
    }

    private static void print(int level, String tag, String msg) {
        if (logImp != null) logImp.write(level, tag, msg);
        if (console) android.util.Log.println(android.util.Log.VERBOSE + level, String.valueOf(tag), String.valueOf(msg));
    }
}
