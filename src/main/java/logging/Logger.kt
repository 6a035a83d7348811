/*
 * Forwards each call to Timber at a fixed level, so the planted tree decides where logs go;
 * @JvmStatic lets Java call Logger.i(...) without INSTANCE.
 */
package logging

import timber.log.Timber

/**
 * The app's log facade. Every call goes to Timber, whose tree (XlogLogger) MzApplication plants.
 * The self references are the names callers reach it by.
 */
object Logger {
    @JvmField val instance: Logger = this
    @JvmField val logger: Logger = this
    @JvmField val root: Logger = this
    @JvmField val forest: Logger = this

    /**
     * With args, msg is a format string; logI and logE pass none, so their text is written as is,
     * even with a % in it.
     */
    @JvmStatic fun log(msg: String, vararg args: Any?) = Timber.i(msg, *args)
    @JvmStatic fun info(msg: String, vararg args: Any?) = Timber.i(msg, *args)
    @JvmStatic fun i(msg: String, vararg args: Any?) = Timber.i(msg, *args)
    @JvmStatic fun logI(msg: String) = Timber.i(msg)
    @JvmStatic fun debug(msg: String, vararg args: Any?) = Timber.d(msg, *args)
    @JvmStatic fun d(msg: String, vararg args: Any?) = Timber.d(msg, *args)
    @JvmStatic fun verbose(msg: String, vararg args: Any?) = Timber.v(msg, *args)
    @JvmStatic fun v(msg: String, vararg args: Any?) = Timber.v(msg, *args)
    @JvmStatic fun warn(msg: String?, vararg args: Any?) = Timber.w(msg, *args)
    @JvmStatic fun error(msg: String, vararg args: Any?) = Timber.e(msg, *args)
    /**
     * When the second argument is a Throwable, this overload is chosen over the vararg error(msg,
     * args), so the Throwable is logged as the exception and not as a format argument; Timber
     * takes the throwable first.
     */
    @JvmStatic fun error(msg: String, t: Throwable?) = Timber.e(t, msg)
    @JvmStatic fun error(t: Throwable?) = Timber.e(t)
    @JvmStatic fun e(msg: String, t: Throwable? = null) = Timber.e(t, msg)
    @JvmStatic fun e(t: Throwable?) = Timber.e(t)
    @JvmStatic fun logE(msg: String) = Timber.e(msg)
    @JvmStatic fun exception(msg: String, t: Throwable?) = Timber.e(t, msg)
    @JvmStatic fun logException(t: Throwable?) = Timber.e(t)
}
