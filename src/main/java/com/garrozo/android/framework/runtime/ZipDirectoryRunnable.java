package com.garrozo.android.framework.runtime;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipOutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ziputil.ZipUtils;

/**
 * Zips the source into the target file on the executing thread, then resumes the waiting
 * coroutine, with the failure if zipping throws.
 */
public final class ZipDirectoryRunnable implements Runnable {
    public final File source;
    public final File target;
    public final Continuation<Unit> continuation;

    public ZipDirectoryRunnable(File source, File target, Continuation<Unit> continuation) {
        this.source = source;
        this.target = target;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        try {
            File file = this.source;
            // If either file is null, the zip is skipped but the continuation is still resumed.
            if (file != null) {
                File file2 = this.target;
                if (file2 != null) {
                    ZipOutputStream zipOutputStream = null;
                    try {
                        zipOutputStream = new ZipOutputStream(new FileOutputStream(file2));
                        // The empty prefix places the source's entries at the root of the archive.
                        ZipUtils.addToZip(file, "", zipOutputStream);
                    } catch (Throwable e) {
                        // Closes the stream on failure before rethrowing, so a partly written
                        // target is not left open.
                        if (zipOutputStream != null) {
                            zipOutputStream.close();
                        }
                        throw e;
                    }
                    zipOutputStream.close();
                }
            }
            // Reached only on success; if zipping throws, the continuation is resumed with the
            // failure below.
            Continuation<Unit> continuation = this.continuation;
            continuation.resumeWith(Unit.INSTANCE);
        } catch (Throwable undeclared) {
            // The waiting coroutine receives the original exception at its suspension point.
            continuation.resumeWith(ResultKt.createFailure(undeclared));
        }
    }
}
