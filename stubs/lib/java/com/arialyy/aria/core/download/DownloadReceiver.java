package com.arialyy.aria.core.download;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for Aria's download receiver (me.laoyuyu.aria:core). */
public final class DownloadReceiver {
    /** Generated listener proxy of each registered owner class. */
    public static final Map<Object, AptNormalTaskListener<DownloadTask>> LISTENERS = new ConcurrentHashMap<>();

    private final Object owner;

    public DownloadReceiver(Object owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    public void register() {
        try {
            Class<?> proxy = Class.forName(owner.getClass().getName() + "$$DownloadListenerProxy");
            AptNormalTaskListener<DownloadTask> listener =
                    (AptNormalTaskListener<DownloadTask>) proxy.getDeclaredConstructor().newInstance();
            listener.setListener(owner);
            LISTENERS.put(owner, listener);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no download listener proxy for " + owner.getClass(), e);
        }
    }

    public Target load(long taskId) {
        return new Target(DownloadTask.byId(taskId));
    }

    public Builder load(String url) {
        return new Builder(url);
    }

    public void stopAllTask() {
        DownloadTask.stopAll();
    }

    /** An existing task. */
    public static final class Target {
        private final DownloadTask task;

        Target(DownloadTask task) {
            this.task = task;
        }

        public Target ignoreCheckPermissions() {
            return this;
        }

        public void stop() {
            if (task != null) task.stop(false, false);
        }

        public void cancel(boolean removeFile) {
            if (task != null) task.stop(true, removeFile);
        }

        public void resume() {
            if (task != null) task.start();
        }
    }

    /** A new task. */
    public static final class Builder {
        private final String url;
        private String filePath;
        private String extendField;

        Builder(String url) {
            this.url = url;
        }

        public Builder setExtendField(String extendField) {
            this.extendField = extendField;
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder ignoreCheckPermissions() {
            return this;
        }

        /**
         * No path check is made here, so two tasks may share one file; Aria refuses a path another
         * task holds unless this is called.
         */
        public Builder ignoreFilePathOccupy() {
            return this;
        }

        /** Starts the download and returns its task id. */
        public long create() {
            DownloadTask task = new DownloadTask(url, filePath, extendField);
            task.start();
            return task.getId();
        }
    }
}
