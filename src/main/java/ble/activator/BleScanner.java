/*
 * Scans for nearby BLE devices and turns advertisements into LeScanDevice objects for a
 * LeScanListener. startScan2 checks hardware and permissions, stops any earlier scan, and starts a
 * new scan with a fresh BleScanCallback. That callback parses each record by which of two service
 * UUIDs it lists, or by a fixed manufacturer block otherwise, and passes the result or error to
 * the listener. scanCallback holds the running scan's callback, and the synchronized start and
 * stop methods keep that field consistent across threads. The codes -1, -2 and -3 from
 * checkScanPrerequisites reach the listener through the same onScanError path as platform scan
 * failures.
 */
package ble.activator;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;

import androidx.core.content.ContextCompat;

import com.privivex.smart.model.ble.LeScanDevice;

import logging.Logger;
import scan.ScanRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class BleScanner implements
        LeScanner {
    public final Context appContext;
    /**
     * Callback of the running scan, or null when there is none; stopScanInternal needs this exact
     * object to stop the scan and then clears it.
     */
    public BleScanCallback scanCallback;
    public final BluetoothAdapter bluetoothAdapter;
    /**
     * These advertised service UUIDs choose how onScanResult parses a record; the robot UUID is
     * the only filter used when extendedScan is off.
     */
    public static final ParcelUuid ROBOT_SERVICE_UUID =
            new ParcelUuid(UUID.fromString("0000EE01-0000-1000-8000-00805F9B34FB"));
    public static final ParcelUuid APPLIANCE_SERVICE_UUID =
            new ParcelUuid(UUID.fromString("0000FF80-0000-1000-8000-00805F9B34FB"));

    public BleScanner(Application application) {
        this.appContext = application;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * A new instance is made for each scan, so its list of seen addresses lasts only as long as
     * that scan.
     */
    public static final class BleScanCallback extends ScanCallback {

        public final LeScanListener listener;
        /**
         * Radio addresses already handled in this scan. It is a plain list, so each contains check
         * takes longer as more devices are seen.
         */
        public final ArrayList seenAddresses;

        @Override
        @SuppressLint("MissingPermission")
        public void onScanResult(int callbackType, ScanResult scanResult) {
            BluetoothDevice device = scanResult.getDevice();

            // Only the first result for each address is processed. The address is recorded before
            // parsing, so if that first record yields no device, later records from the same
            // address are dropped as well.
            if (!seenAddresses.contains(device.getAddress())) {
                seenAddresses.add(device.getAddress());

                LeScanListener callbackListener = this.listener;
                if (callbackListener != null) {
                    // A null scan record leaves leScanDevice null, which ends in the
                    // unsupported-device warning below.
                    ScanRecord scanRecord = scanResult.getScanRecord();
                    LeScanDevice leScanDevice = null;
                    if (scanRecord != null) {
                        // The appliance UUID is checked first, so a record that lists both UUIDs
                        // is parsed as an appliance.
                        if (scanRecord.getServiceUuids() != null
                        && scanRecord.getServiceUuids().contains(APPLIANCE_SERVICE_UUID)) {
                            int rssi = scanResult.getRssi();
                            byte[] bytes = scanRecord.getBytes();
                            if (bytes != null && bytes.length >= 50) {
                                // serial number: bytes 40..47 of the record as characters
                                StringBuilder sn = new StringBuilder();
                                for (int i = 40; i < 48; i++) {
                                    sn.append((char) bytes[i]);
                                }
                                leScanDevice = new LeScanDevice("midea", device.getAddress(), device.getName(),
                                        0, false, false, rssi, sn.toString(), bytes);
                            }
                        } else if (scanRecord.getServiceUuids() != null
                       && scanRecord.getServiceUuids().contains(ROBOT_SERVICE_UUID)) {
                            int rssi = scanResult.getRssi();
                            byte[] bytes =scanRecord.getBytes();

                            int size = bytes != null ? bytes.length : 0;
                            // payload of the first service data entry, if it belongs to service 0xEE01
                            byte[] robot = null;
                            byte[] mfgData;

                            // Walks the record's AD structures: bytes[p] is a structure's length L
                            // and bytes[p+1] is its type. Adding L to p, plus the loop's p++,
                            // lands on the next length byte; for example, a 2-byte structure at
                            // p=0 moves p to 3.
                            for (int p = 0; p < size - 1; p++) {
                                int firstByte = bytes[p] & 0xFF;
                                int secondByte = bytes[p + 1];

                                // AD type 0x16: service data
                                if (secondByte == 0x16) {
                                    mfgData = bytes;

                                    // long enough and service UUID 0xEE01 (little endian)
                                    if (firstByte > 20 && p + firstByte < size
                                            && mfgData[p + 2] == 0x01 && mfgData[p + 3] == -18) { // 0x01 0xee
                                        robot = Arrays.copyOfRange(mfgData, p + 4, p + firstByte + 1);
                                    }
                                    // The walk stops at the first service-data structure whether
                                    // or not it matched, so a later one is never examined.
                                    break;
                                }

                                p += firstByte;
                            }

                            // A payload shorter than 20 bytes, meaning L below 23, gives no
                            // device.
                            if (robot != null && robot.length >= 20) {
                                // Payload bytes 8..19 become a 24-character hex string and bytes
                                // 0..7 a 16-character one; both are passed ahead of the radio
                                // address and name.
                                String address= bytesToHex(8,20,robot);
                                String name = bytesToHex(0,8,robot);

                                leScanDevice = new LeScanDevice("robozone", address,name, device.getAddress(), device
                                        .getName(), 0,false,false,rssi);

                            }
                        } else {
                                // This branch is reached when the record lists neither UUID or has
                                // no UUID list. It reads fixed offsets instead of walking
                                // structures, so a device is made only when the record is over 60
                                // bytes and index 11 holds type 0xff.
                                byte[] bytes = scanRecord.getBytes();
                                // manufacturer id bytes 0xa8 0x06
                                if (bytes != null && bytes.length > 60 && bytes[12] == (byte) 0xa8
                                        && bytes[13] == 0x06) {
                                int rssi = scanResult.getRssi();
                                byte[] data = scanRecord.getBytes();
                                if (data != null && data[11] == (byte) 0xff && data[12] ==
                                        (byte) 0xa8
                                        && data[13] == (byte) 0x06) {
                                    // Indexes 15..22, eight bytes, are turned into a String using
                                    // the platform default charset and passed where the appliance
                                    // branch passes its serial.
                                    byte[] data16 = Arrays.copyOfRange(data, 15, 23);
                                    String address= new String(data16);
                                    leScanDevice =
                                            new LeScanDevice("midea", device.getAddress(), device.getName(), 0, false, false, rssi, address, data);
                                }
                                }
                        }
                        // This is logged whenever a record is present, even when parsing produced
                        // null.
                        Logger.info("leScanDevice old: "+leScanDevice);
                    }
                    if (leScanDevice != null) {
                        callbackListener.onDeviceFound(leScanDevice);
                    } else {
                        Logger.warn("ble scan device not support: " + scanResult.getDevice().getAddress() + ", "
                                + scanResult.getDevice().getName());
                    }
                } else {
                    Logger.info("ble scan result, not fond callback");
                }
            }
        }

        public BleScanCallback(LeScanListener listener) {
            this.listener = listener;
            this.seenAddresses = new ArrayList();
        }

                /**
                 * Hex-encodes buf[start..end) with two lowercase digits per byte. The mask turns
                 * -18 into 238, giving "ee", and single digits get a leading zero, so 5 gives
                 * "05". Indexes are not checked, so end must not exceed buf.length.
                 */
                public static final String bytesToHex(int start,int end,byte[] buf) {
                    StringBuilder sbHex = new StringBuilder();
                    for(int i=start;i<end;i++){
                        String hex= Integer.toHexString((int) buf[i] &0xFF); //转换成十六进制
                        if(hex.length()<2){
                            sbHex.append(0);
                        }
                        sbHex.append(hex);
                    }
                    return sbHex.toString().toLowerCase();
                }

        @Override
        public void onScanFailed(int errorCode) {
            LeScanListener callbackListener = this.listener;
            if (callbackListener != null) {
                callbackListener.onScanError(errorCode);
            } else {
                Logger.info("ble scan failed, not fond callback");
            }
        }
    }

    @SuppressLint("MissingPermission")
    public synchronized void stopScanInternal() {
        if (this.scanCallback != null) {
            BluetoothAdapter adapter = this.bluetoothAdapter;
            if (adapter != null && adapter.getBluetoothLeScanner() != null) {
                this.bluetoothAdapter.getBluetoothLeScanner().stopScan(this.scanCallback);
            }

            this.scanCallback = null;
            Logger.info("ble scan innerStopScan");
        }
    }

    @SuppressLint("MissingPermission")
    public synchronized void startScan2(ScanRequest request, LeScanListener listener) {
        Logger.info("start ble scanning");
        // A non-zero code is reported to the listener and no new scan starts; if an earlier scan
        // is running, it keeps running.
        int result = this.checkScanPrerequisites();
        if (result != 0) {
            listener.onScanError(result);
        } else {
            // The earlier scan must be stopped before scanCallback is replaced, because stopScan
            // needs the old callback object.
            this.stopScanInternal();
            Logger.info("ble scan create LeScanCallbackWrapper, contain midea: " + request.extendedScan);
            this.scanCallback = new BleScanCallback(listener);
            ScanFilter robot = (new ScanFilter.Builder()).setServiceUuid(ROBOT_SERVICE_UUID).build();
            ScanFilter appliance = (new ScanFilter.Builder()).setServiceUuid(APPLIANCE_SERVICE_UUID).build();
            ScanFilter appliance_new = (new ScanFilter.Builder()).setDeviceName("midea").build();
            ScanFilter robot_new = (new ScanFilter.Builder()).setDeviceName("robot").build();
            // Mode 2 is the platform's low-latency scan mode.
            ScanSettings setting = (new ScanSettings.Builder()).setScanMode(2).build();
            // The platform delivers any result that matches at least one filter; the name filters
            // match exact advertised names.
            List filters = request.extendedScan ? Arrays
                    .asList(new ScanFilter[]{robot, appliance, appliance_new, robot_new}) :
                    Collections.singletonList(robot);
            this.bluetoothAdapter.getBluetoothLeScanner().startScan(filters, setting, this
                    .scanCallback);
        }
    }

    /**
     * The prerequisite check here only logs warnings; its result is ignored and the scan is
     * stopped regardless.
     */
    public synchronized void stopBleScan() {
        Logger.info("stop ble scanning");
        this.checkScanPrerequisites();
        this.stopScanInternal();
    }

    /**
     * Returns -1 when the device has no BLE feature or no adapter, -2 when Bluetooth is off or has
     * no LE scanner, -3 when permissions are missing, and 0 otherwise. checkSelfPermission returns
     * 0 for a granted permission.
     */
    public int checkScanPrerequisites() {
        Context context = this.appContext;
        if (context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")
                && this.bluetoothAdapter != null) {
            if (!this.bluetoothAdapter.isEnabled() || this.bluetoothAdapter.getBluetoothLeScanner() == null) {
                Logger.warn("bluetooth disabled");
                return -2;
            }
            boolean coarse = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
            boolean fine = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
            if (!coarse) {
                Logger.warn("ble scanning, but no access coarse location permission");
            }

            if (!fine) {
                Logger.warn("ble scanning, but no access fine location permission");
            }

            boolean success;
            // From API 31 one location grant is not enough: BLUETOOTH_SCAN and BLUETOOTH_CONNECT
            // are both required too, so fine location plus SCAN without CONNECT returns -3. Below
            // API 31 either location grant is enough.
            if (Build.VERSION.SDK_INT >= 31) {
                boolean bluetoothScan = ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_SCAN") == 0;
                boolean bluetoothConnect = ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0;
                if (!bluetoothScan) {
                    Logger.warn("ble scanning, but no access bluetooth scan permission");
                }

                if (!bluetoothConnect) {
                    Logger.warn("ble scanning, but no access bluetooth connect permission");
                }

                success = (coarse || fine) && bluetoothScan && bluetoothConnect;
            } else {
                success = coarse || fine;
            }

            if (!success) {
                return -3;
            } else {
                return 0;
            }
        } else {
            Logger.warn("device not support ble");
            return -1;
        }
    }
}
