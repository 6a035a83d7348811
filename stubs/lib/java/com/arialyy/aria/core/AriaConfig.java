package com.arialyy.aria.core;

import android.content.Context;

/** Stand-in for Aria's configuration (me.laoyuyu.aria:core). */
public final class AriaConfig {
    private static AriaConfig instance;
    private final Context app;
    private final DownloadConfig downloadConfig = new DownloadConfig();

    private AriaConfig(Context app) {
        this.app = app;
    }

    static synchronized AriaConfig init(Context context) {
        if (instance == null) instance = new AriaConfig(context.getApplicationContext());
        return instance;
    }

    public static AriaConfig getInstance() {
        return instance;
    }

    public Context getAPP() {
        return app;
    }

    public DownloadConfig getDownloadConfig() {
        return downloadConfig;
    }

    public static final class DownloadConfig {
        public int maxTaskNum = 2;
        public long updateInterval = 1000;

        /**
         * Ignored here: each task is one GET on one thread, whereas Aria splits a download across
         * that many threads.
         */
        public DownloadConfig setThreadNum(int threadNum) {
            return this;
        }

        public DownloadConfig setMaxTaskNum(int maxTaskNum) {
            this.maxTaskNum = maxTaskNum;
            return this;
        }

        public DownloadConfig setUseBlock(boolean useBlock) {
            return this;
        }

        public DownloadConfig setUpdateInterval(long updateInterval) {
            this.updateInterval = updateInterval;
            return this;
        }
    }
}
