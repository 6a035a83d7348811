package com.arialyy.aria.core.scheduler;

/** Stand-in for the base of Aria's generated listener proxies (me.laoyuyu.aria:core). */
public abstract class AptNormalTaskListener<T> {
    public void onPre(T task) {}

    public void onTaskStart(T task) {}

    public void onTaskRunning(T task) {}

    public void onTaskStop(T task) {}

    public void onTaskCancel(T task) {}

    public void onTaskFail(T task, Exception e) {}

    public void onTaskComplete(T task) {}

    public abstract void setListener(Object target);
}
