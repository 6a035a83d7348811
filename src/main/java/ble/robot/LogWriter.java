package ble.robot;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class LogWriter implements Runnable {
    public final LogFile logFile;

    public LogWriter(LogFile logFile) {
        this.logFile = logFile;
    }

    @Override
    public void run() {
        try {
            FileOutputStream os = null;
            BufferedOutputStream bos = null;
            while (true) {
                // Chunks still queued when the pull is released are written before it stops.
                if (!logFile.running && logFile.pendingWrites.size() == 0)
                    break;
                // wait until something is queued; checked under the lock, so no notify is missed
                synchronized (logFile.lock) {
                    if (logFile.pendingWrites.size() == 0 && logFile.running)
                        logFile.lock.wait();
                }
                if (logFile.pendingWrites.size() == 0)
                    continue;
                // Rotation closes the current streams and opens a new file, and until the first
                // rotation there are no streams, so nothing is written.
                if (logFile.rotateRequested.get()) {
                    logFile.rotateRequested.set(false);
                    if (os != null)
                        os.close();
                    if (bos != null)
                        bos.close();
                    File logFile = LogFile.createLogFile(this.logFile);

                    os = new FileOutputStream(logFile);
                    bos = new BufferedOutputStream(os);
                }
                // Takes one entry per pass.
                byte[] bytes = logFile.pendingWrites.poll();
                if (bos != null) {
                    bos.write(bytes);
                    bos.flush();
                }
                // The flag is never reset here, so once it is set any open streams are closed on
                // every pass.
                if (logFile.closeRequested.get()) {
                    if (os != null)
                        os.close();
                    if (bos != null)
                        bos.close();
                    os = null;
                    bos = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
