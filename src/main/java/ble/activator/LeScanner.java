/*
 * Contract for starting a request-driven scan and stopping it.
 */
package ble.activator;

import scan.ScanRequest;

/** Scans for robots nearby. */
public interface LeScanner {
    void startScan2(ScanRequest request, LeScanListener listener);

    void stopBleScan();
}
