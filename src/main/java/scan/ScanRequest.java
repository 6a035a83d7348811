/*
 * Scan settings made only through ScanRequestBuilder, since the constructor is private.
 */
package scan;

import com.privivex.smart.model.ble.LeScanType;

import java.util.ArrayList;
import java.util.List;

/** What a BLE scan looks for; extendedScan also admits appliances besides robots. */
public final class ScanRequest {
    public final List<LeScanType> types;
    public boolean extendedScan;

    private ScanRequest(List<LeScanType> types) {
        this.types = types;
    }

    public static final class ScanRequestBuilder {
        public final List<LeScanType> types = new ArrayList<>();
        public boolean extendedScan;

        public ScanRequest create() {
            // Copies the list, so later changes to the builder don't reach requests already
            // created.
            ScanRequest request = new ScanRequest(new ArrayList<>(types));
            request.extendedScan = extendedScan;
            return request;
        }
    }
}
