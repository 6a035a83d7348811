package com.arialyy.aria.core.task;

import android.os.Handler;
import android.os.Looper;

import com.arialyy.aria.core.AriaConfig;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Aria's download task (me.laoyuyu.aria:core): one HTTP GET through OkHttp into
 * filePath; events reach the registered listener proxies on the main thread.
 */
public final class DownloadTask {
    private static final AtomicLong IDS = new AtomicLong();
    private static final Map<Long, DownloadTask> TASKS = new ConcurrentHashMap<>();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ExecutorService executor;

    private final long id = IDS.incrementAndGet();
    private final String url;
    private final String filePath;
    private final String extendField;
    private volatile long fileSize;
    private volatile long currentProgress;
    private volatile Call call;
    private volatile boolean cancelled;
    private volatile boolean removeFile;

    public DownloadTask(String url, String filePath, String extendField) {
        this.url = url;
        this.filePath = filePath;
        this.extendField = extendField;
        TASKS.put(id, this);
    }

    public static DownloadTask byId(long id) {
        return TASKS.get(id);
    }

    public static void stopAll() {
        for (DownloadTask task : TASKS.values()) task.stop(false, false);
    }

    public long getId() { return id; }

    public String getKey() { return url; }

    public String getFilePath() { return filePath; }

    public String getExtendField() { return extendField; }

    public long getFileSize() { return fileSize; }

    public long getCurrentProgress() { return currentProgress; }

    public void start() {
        synchronized (DownloadTask.class) {
            if (executor == null) {
                AriaConfig config = AriaConfig.getInstance();
                executor = Executors.newFixedThreadPool(config == null ? 2 : config.getDownloadConfig().maxTaskNum);
            }
        }
        cancelled = false;
        dispatch((l, t) -> l.onPre(t));
        executor.execute(this::run);
    }

    /** Stops the transfer; a cancel also forgets the task and may delete its file. */
    public void stop(boolean cancel, boolean removeFile) {
        this.cancelled = cancel;
        this.removeFile = removeFile;
        Call running = call;
        if (running != null) running.cancel();
    }

    private void run() {
        AriaConfig config = AriaConfig.getInstance();
        long interval = config == null ? 1000 : config.getDownloadConfig().updateInterval;
        File file = new File(filePath);
        call = CLIENT.newCall(new Request.Builder().url(url).build());
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            fileSize = response.body().contentLength();
            currentProgress = 0;
            dispatch((l, t) -> l.onTaskStart(t));
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            long lastReport = System.currentTimeMillis();
            // The file is opened for overwrite and the request sends no Range header, so a resumed
            // task fetches from byte zero again, whereas Aria continues a stopped download from
            // the bytes already on disk.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    currentProgress += n;
                    if (System.currentTimeMillis() - lastReport >= interval) {
                        lastReport = System.currentTimeMillis();
                        dispatch((l, t) -> l.onTaskRunning(t));
                    }
                }
            }
            TASKS.remove(id);
            dispatch((l, t) -> l.onTaskComplete(t));
        } catch (Exception e) {
            if (call.isCanceled() && cancelled) {
                TASKS.remove(id);
                if (removeFile) file.delete();
                dispatch((l, t) -> l.onTaskCancel(t));
            } else if (call.isCanceled()) {
                dispatch((l, t) -> l.onTaskStop(t));
            } else {
                TASKS.remove(id);
                dispatch((l, t) -> l.onTaskFail(t, e));
            }
        }
    }

    private void dispatch(BiConsumer<AptNormalTaskListener<DownloadTask>, DownloadTask> event) {
        MAIN.post(() -> {
            for (AptNormalTaskListener<DownloadTask> listener : DownloadReceiver.LISTENERS.values()) {
                event.accept(listener, this);
            }
        });
    }
}
