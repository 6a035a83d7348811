/*
 * Holds one CmdRequest, fixed at construction; TcpTransportClient.send writes that request's raw
 * bytes.
 */
package protocol;

import com.privivex.smart.core.CmdRequest;

/** A request queued for the robot's TCP link. */
public final class CmdRequestWrapper {
    public final CmdRequest request;

    public CmdRequestWrapper(CmdRequest request) {
        this.request = request;
    }
}
