/*
 * Called with each request the UDP reader builds, on that reader's thread.
 */
package transport;

import com.privivex.smart.core.CmdRequest;

/** Receives the requests a robot sends on its own (progress, result). */
public interface CmdListener {
    void onRequest(CmdRequest request);
}
