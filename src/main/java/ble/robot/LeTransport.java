/*
 * Runs one BLE GATT client session to a single device and reports everything it learns back to the
 * DeviceActivator, which must be passed in as the callback. connect opens the link and arms a 20 s
 * watchdog. The GATT callback then walks through connect, service discovery, an MTU request and RX
 * notification setup, and after that the first queued command is sent through the activator.
 * Incoming RX notifications are split into device responses, which drive either the command queue
 * or a chunked log-file download, and device requests, which are acknowledged through
 * ResponseWriter on a single-thread executor. The int flags word and retryTime are shared by
 * connect, handler posts and the Bluetooth callback threads.
 */
package ble.robot;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import logging.Logger;

import ble.activator.DeviceActivator;

import com.google.gson.Gson;
import com.privivex.smart.core.CmdRequest;
import com.privivex.smart.core.CmdResponse;
import com.privivex.smart.model.ActivatorProgress;

import transport.TransportCallback;
import util.ByteCodec;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * BLE 数据传输的逻辑
 *
 */
@SuppressLint("MissingPermission")
public final class LeTransport {

    public final BluetoothDevice device;

    public final Context context;

    /**
     * Single thread, so acknowledgement writes run one at a time in the order their requests
     * arrived.
     */
    public final ExecutorService executor;

    /**
     * Bound to the main looper. connect posts its 20 s watchdog here and retries are posted here
     * too, and every connection state change wipes all pending posts from it.
     */
    public Handler handler;
    /**
     * Every callback path casts this to DeviceActivator, so any other TransportCallback
     * implementation fails with ClassCastException once the link reports anything.
     */
    public TransportCallback callback;

    /**
     * Non-null while a connection attempt or link exists. connect refuses to start while it is
     * set, so every failure path closes it and sets it back to null before reconnecting.
     */
    public BluetoothGatt gatt;

    public BluetoothGattService service;

    /**
     * Both are filled in onMtuChanged from the READ and WRITE characteristics; txCharacteristic is
     * replaced by encTxCharacteristic when the trial encryption succeeds.
     */
    public BluetoothGattCharacteristic rxCharacteristic;
    public BluetoothGattCharacteristic txCharacteristic;

    /**
     * Bit field shared by connect and the callbacks. Value 4 marks that the watchdog has already
     * reconnected once, value 1 that the retry budget is spent, and value 2 is set after service
     * discovery and is required by onMtuChanged.
     */
    public int flags = 0;


    /**
     * Keeps only the application context and builds the main-looper handler and the writer thread;
     * no connection is attempted until connect is called.
     */
    public LeTransport(BluetoothDevice device, TransportCallback callback, Context context) {
        this.device = device;
        this.callback = callback;
        this.context = context.getApplicationContext();
        handler = new Handler(context.getMainLooper());
        executor = Executors.newSingleThreadExecutor();
        retryTime = 0;
    }

    /**
     * Counts failed connection callbacks; once it passes 10, flags value 1 is set and the next
     * failure is reported instead of retried.
     */
    public int retryTime = 0;

    public BluetoothGattCharacteristic encTxCharacteristic;
    /**
     * Only assigned in onMtuChanged, and left unchanged there when no commands are queued, so a
     * value from an earlier session carries over.
     */
    public boolean encrypted = false;

    static {
        // PKCS7Padding comes from BouncyCastle; Android ships it as "BC", a desktop JVM does not.
        if (Security.getProvider("BC") == null) Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Returns the AES/ECB/PKCS7 ciphertext of clear under the UTF-8 bytes of key, or null on any
     * failure including a null key. The key must encode to 16, 24 or 32 bytes, so a 10-character
     * ASCII key makes init throw and the result is null. A 16-byte input with a 16-byte key yields
     * 32 bytes, because PKCS7 always adds a padding block.
     */
    public static byte[] encrypt(String key, byte[] clear) {
        byte[] encrypted = null;
        try {
            SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
            encrypted = cipher.doFinal(clear);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    /**
     * @return true 表示成功接收到连接的请求, false 表示不可连接
     */
    public final boolean connect() {
        // Only one GATT object may exist at a time; the retry and watchdog paths clear gatt first
        // so that this check lets them through.
        if (gatt != null) {
            Logger.warn("has a ble connect");
            return false;
        }
        // From API level S onward the runtime BLUETOOTH_CONNECT permission is checked; below it,
        // the older BLUETOOTH permission is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                Logger.warn("checkSelfPermission BLUETOOTH_CONNECT false");
                return false;
            }
        } else {
            if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH") != PackageManager.PERMISSION_GRANTED) {
                Logger.warn("checkSelfPermission BLUETOOTH false");
                return false;
            }
        }
        if (device != null) {
            /**
             * Connect to GATT Server hosted by this device. Caller acts as GATT client.
             * The callback is used to deliver results to Caller, such as connection status as well
             * as any further GATT client operations.
             * The method returns a BluetoothGatt instance. You can use BluetoothGatt to conduct
             * GATT client operations.
             */
            Logger.warn("LeTransportImpl start connect:" + device.getName() + "," + device.getAddress());
            // autoConnect false makes a direct attempt, and 2 is BluetoothDevice.TRANSPORT_LE,
            // which forces a low-energy link on dual-mode devices.
            gatt = device.connectGatt(context, false, gattCallback, 2);
            if (null != handler) {
                // Watchdog: onConnectionStateChange removes every pending post, so this only fires
                // if no state change arrives within 20000 ms. The first time, while value 4 is
                // clear, it closes the stale gatt, sets value 4 and calls connect again, which
                // arms a fresh watchdog. If value 4 is already set, the timeout is reported to the
                // activator as 4.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.warn("LeTransportImpl connect FLAG_CONNECT_WITH_CALLBACK");
                        if ((flags & 4) == 0) {
                            if (gatt != null) {
                                gatt.close();
                                gatt = null;
                            }
                            // XOR sets the bit here because this branch is only entered while the
                            // bit is clear.
                            flags ^= 4;
                            connect();
                        } else {
                            if (null != callback) {
                                ((DeviceActivator) callback).onTransportFlags(4);
                            }
                        }
                    }
                }, 20000);

            }
            return true;
        } else {
            Logger.warn("LeTransportImpl start connect device null!!");
            return false;
        }

    }

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // removeCallbacksAndMessages(null) clears everything posted on this handler, including
            // the 20 s watchdog and any pending retry, so any state change ends the timeout.
            if (null != handler) {
                handler.removeMessages(0);
                handler.removeCallbacksAndMessages(null);
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {//连接成功
                if (newState == BluetoothProfile.STATE_CONNECTED) {//连接
                    Logger.warn("onConnectionStateChange  status == STATE_CONNECTED");
                    // Reports value 1 to the activator; setup then continues in
                    // onServicesDiscovered.
                    if (null != callback) ((DeviceActivator) callback).onTransportFlags(1);
                    gatt.discoverServices();  //  当分辨出服务后，会回调onServicesDiscovered
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {//断开
                    Logger.warn("onConnectionStateChange  status == STATE_DISCONNECTED");
                    gatt.close();
                    // The parameter shadows the field, so the field is cleared explicitly because
                    // connect checks it.
                    LeTransport.this.gatt = null;
                    Logger.warn("leTransportCallback != null" + (callback != null));
                    if (null != callback) {
                        // XOR flips value 2. After a normal session onServicesDiscovered has set
                        // it, so this clears it before the disconnect is reported as 2.
                        flags = flags ^ 2;
                        ((DeviceActivator) callback).onTransportFlags(2);
                    }
                } else {//连接异常
                    Logger.warn("onConnectionStateChange fail status==" + status);
                }
            } else {
                Logger.warn("onConnectionStateChange fail status==" + status);
                gatt.close();
                LeTransport.this.gatt = null;
                // Retry budget: each failure while value 1 is clear increments retryTime and
                // reconnects after 1500 ms. The failure that makes retryTime 11 sets value 1 but
                // still schedules one more attempt, so the twelfth failed callback is the first
                // one reported to the activator as 4.
                if ((flags & 1) == 0) {
                    retryTime++;
                    if (retryTime > 10) {
                        flags |= 1;
                    }
                    Logger.warn("onConnectionStateChange fail retry: retryTime:" + retryTime);
                    if (null != handler) {
                        // Posted after the removal above, so it survives this callback; the
                        // connect call also arms a new 20 s watchdog.
                        handler.postDelayed(() -> connect(), 1500);
                    }
                } else {
                    Logger.warn("onConnectionStateChange retry failed, callback   leTransportCallback != null" + (callback != null) + ",retryTime:" + retryTime);
                    if (null != callback) {
                        flags = flags ^ 2;
                        ((DeviceActivator) callback).onTransportFlags(4);
                    }
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            Logger.warn("onMtuChanged mtu:" + mtu + " ,status:" + status + "   ,leStatus " + flags);
            LeTransport t = LeTransport.this;
            if (status != BluetoothGatt.GATT_SUCCESS) {
                Logger.warn("onMtuChanged fail status==" + status);
                return;
            }
            // 158 is the MTU requested in onServicesDiscovered; at 158 the ATT payload is 158 - 3
            // = 155 bytes, the same limit the acknowledgement path enforces. Value 2 shows that
            // service discovery finished in this session.
            if (mtu >= 158 && (flags & 2) != 0) {
                // This is the callback parameter, which shadows the field.
                if (gatt == null) {
                    Logger.warn("enableRxNotification gatt == null");
                    ((DeviceActivator)callback).handleNotifyError();
                    return;
                }
                // Characteristics are looked up only after the MTU is agreed, so a missing service
                // or characteristic is reported through handleNotifyError at this point.
                service = gatt.getService(BleUuids.SERVICE_UUID);
                if (service == null) {
                    Logger.warn("ble not acme service");
                    ((DeviceActivator)callback).handleNotifyError();
                    return;
                }
                rxCharacteristic = service.getCharacteristic(BleUuids.READ_UUID);
                txCharacteristic = service.getCharacteristic(BleUuids.WRITE_UUID);
                // Optional; if it is absent, the plain WRITE characteristic stays as tx.
                encTxCharacteristic = service.getCharacteristic(BleUuids.NOTIFY_UUID);
                if (rxCharacteristic == null || txCharacteristic == null) {
                    Logger.warn("ble not found tx and rx");
                    ((DeviceActivator)callback).handleNotifyError();
                    return;
                }
                Logger.debug("find rx "+BleUuids.READ_UUID.toString());
                Logger.debug("find tx "+BleUuids.WRITE_UUID.toString());
                if(encTxCharacteristic!=null) {
                    Logger.debug("find encTx "+BleUuids.NOTIFY_UUID.toString());
                }
                // Trial encryption runs only with the extra characteristic and a non-empty
                // productId. Queued commands are read by iterating the queue, which does not
                // remove them, and each raw command is encrypted with productId as the key. The
                // ciphertext is only checked for null, and any null turns encrypted false through
                // the thrown exception.
                if(encTxCharacteristic !=null && !TextUtils.isEmpty(((DeviceActivator)callback).productId)){
                    CommandQueue commandQueue = ((DeviceActivator)callback).configSchedule;

                    // 收集待发送命令的原始数据
                    ArrayList<byte[]> command2enc = new ArrayList<>();
                    ArrayBlockingQueue queue = commandQueue.queue;
                    if (queue != null) {
                        for (Object cmd : queue) {
                            command2enc.add(((CmdRequest) cmd).getRaw());
                        }
                    }
                    // With nothing queued, this block is skipped and encrypted keeps its previous
                    // value.
                    if(!command2enc.isEmpty()){
                        try{
                            String key = ((DeviceActivator)callback).productId;

                            for(byte[] cmd : command2enc){
                                if (encrypt(key,cmd) == null) {
                                    throw new IllegalStateException("encrypt command failed");
                                }
                            }
                            encrypted = true;
                        }catch (Exception ex){
                            Logger.warn(ex.getMessage());
                            Logger.warn(ex.getLocalizedMessage());
                            encrypted = false;
                        }
                    }
                }
                // When encryption succeeded, all later writes through txCharacteristic go to the
                // NOTIFY-UUID characteristic.
                if(encrypted && encTxCharacteristic != null){
                    txCharacteristic = encTxCharacteristic;
                }
                Logger.debug("EncryptedTransport:--->" +encrypted);

                // 1 is WRITE_TYPE_NO_RESPONSE, so the peer does not confirm these writes at GATT
                // level.
                txCharacteristic.setWriteType(1);

                // Enabling notifications takes two steps: setCharacteristicNotification only
                // routes changes to this client locally, and the CCCD descriptor write tells the
                // peripheral to start sending.
                boolean readCanNotify = (rxCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
                if (readCanNotify) {
                    boolean characteristicNotification = gatt.setCharacteristicNotification(rxCharacteristic, true);
                    if (characteristicNotification) {
                        byte[] value;
                        value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                        BluetoothGattDescriptor clientConfig = rxCharacteristic.getDescriptor(BleUuids.CLIENT_CONFIG_UUID);
                        clientConfig.setValue(value);
                        boolean writeDescriptor = gatt.writeDescriptor(clientConfig);
                        if (writeDescriptor) {
                            Logger.debug("enable rx notification success");
                            DeviceActivator deviceActivator = (DeviceActivator) callback;
                            ArrayBlockingQueue queue = deviceActivator.configSchedule.queue;
                            // Removes the first queued command and sends it with code "2005"; an
                            // empty queue passes null to sendCmd.
                            deviceActivator.sendCmd(queue != null && queue.size() != 0 ? (CmdRequest) queue.poll() : null, "2005");
                            return;
                        } else {
                            Logger.warn("characteristic rx write enable notification value failure");
                        }
                    } else {
                        Logger.warn("characteristic rx enable notification failure");
                    }
                    ((DeviceActivator)callback).handleNotifyError();
                    return;
                } else {
                    Logger.warn("characteristic rx not support notify");
                    ((DeviceActivator)callback).handleNotifyError();
                }
            } else {
                // Reached when the granted MTU is below 158 or discovery did not set value 2;
                // setup stops without any report to the activator.
                Logger.warn("mtu negotiation failed: " + t.flags);
            }
        }

        @Override
        public void onServiceChanged(@NonNull BluetoothGatt gatt) {
            super.onServiceChanged(gatt);
            Logger.warn("onServiceChanged");
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger.warn("onServicesDiscovered success");
                // Marks discovery as done for onMtuChanged; the XOR on disconnect clears it again.
                if ((flags & 2) == 0) {
                    flags = flags | 2;
                }
                gatt.requestMtu(158);//在mtu回调中判断,否则认为协商失败。

            } else {
                Logger.warn("onServicesDiscovered fail status==" + status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (characteristic.getUuid().equals(BleUuids.READ_UUID)) {//ble端发过来的数据, 监听所以写到rx上的特征
                byte[] push = characteristic.getValue();
                // An empty notification cannot be classified, because its first byte selects the
                // parser.
                if (push.length == 0) {
                    Logger.warn("receive data is empty");
                    return;
                }
                CmdResponse res = null;
                CmdRequest req = null;
                // The byte is signed, so first < 0 means the top bit is set: 0x81 reads as -127
                // and goes to the response parser, while 0x00 to 0x7F are parsed as requests from
                // the device.
                int first = push[0];
                // 如果是响应或数据推送
                if (first < 0) {
                    try {
                        CmdResponse.ResponseParser builder = new CmdResponse.ResponseParser();
                        builder.parseRaw(push);
                        res = builder.build();

                    } catch (Exception e) {
                        // A parse failure leaves res null, so the notification is dropped without
                        // advancing any queue.
                        res = null;
                        Logger.error("parse data to response failure", e);
                    }
                    if (res != null) {
                        Logger.info("receive response: " + res.getId());
                        Logger.info("receive response raw: " + new Gson().toJson(res.getRaw()));
                        Logger.info("receive response size: " + res.getSize());

                        DeviceActivator deviceActivator = ((DeviceActivator)callback);
                        // Value 1 on the activator is set when the device reports a 223 failure.
                        // From then on, responses drive the log-file download instead of the
                        // command queue, and whatever req ends up as is sent with
                        // pendingErrorCode, including null for other ids.
                        if((deviceActivator.flags & 1)!=0) {
                            LogFile logFile = deviceActivator.sender;

                            // 0xd7 is 215, the id of the request sent when the 223 failure
                            // arrives, so this branch handles its reply.
                            if (res.getId() == 0xd7) {
                                //open-file
                                byte[] data = res.getRaw();
                                // 解析文件长度
                                if (data.length >= 25) {
                                    // Layout used here: a 4-byte size at offsets 5..8 and 16 bytes
                                    // at 9..24, so 25 bytes is the minimum; shorter replies leave
                                    // req null.
                                    byte[] fileSize = new byte[4];
                                    System.arraycopy(data, 5, fileSize, 0, fileSize.length);

                                    // 解析MD5数据
                                    byte[] md5Data = new byte[16];
                                    System.arraycopy(data, 9, md5Data, 0, md5Data.length);
                                    try {
                                        // The four bytes are read as hex text: 00 00 10 00 becomes
                                        // "00001000" and then 4096. If that text exceeds the int
                                        // range, parseInt throws and the download is abandoned by
                                        // sending null with pendingErrorCode.
                                        long ll = Integer.parseInt(ByteCodec.toHexString(fileSize),16);
                                        logFile.sequence = (int) ll;
                                    }catch (NumberFormatException ex){
                                        Logger.debug(ex.toString());
                                        req = null;
                                        deviceActivator.sendCmd(req, deviceActivator.pendingErrorCode);
                                        return;
                                    }

                                    String md5Hex = ByteCodec.toHexString(md5Data);

                                    Logger.warn("fileLength is " + logFile.sequence);
                                    // Starting a new file: the writer is asked to rotate rather
                                    // than close, and the received-byte count restarts at 0.
                                    logFile.closeRequested.set(false);
                                    logFile.rotateRequested.set(true);
                                    logFile.writeCount.set(0);
                                    //长度
                                    byte[] retData = ByteCodec.intToBytes((int) logFile.writeCount.get());
                                    CmdRequest.RequestBuilder req2builder = new CmdRequest.RequestBuilder();
                                    req2builder.setId(216);
                                    req2builder.setData(retData);
                                    req = req2builder.build();


                                }
                            }else if(res.getId() == 216){
                                //read-file
                                int datalength = res.getRaw().length;
                                // Replies of 5 bytes or fewer carry no payload and mean the file
                                // has ended.
                                if(datalength>5){
                                    // Everything after the 5-byte header is file data. For
                                    // example, a 105-byte reply gives 100 data bytes, writeCount
                                    // goes from 0 to 100, and the next 216 request asks for offset
                                    // 100.
                                    byte[] bytes = new byte[datalength - 5];
                                    System.arraycopy(res.getRaw(), 5, bytes, 0, bytes.length);

                                    logFile.writeCount.set(logFile.writeCount.get() + bytes.length);

                                    try {
                                        // Hands the chunk to pendingWrites and then wakes any
                                        // thread waiting on logFile.lock.
                                        logFile.pendingWrites.put(bytes);
                                        synchronized (logFile.lock) {
                                            logFile.lock.notify();
                                        }
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }

                                    //长度
                                    byte[] retData = ByteCodec.intToBytes((int) logFile.writeCount.get());
                                    CmdRequest.RequestBuilder req2builder = new CmdRequest.RequestBuilder();
                                    req2builder.setId(216);
                                    req2builder.setData(retData);
                                    req = req2builder.build();
                                }else{
                                    //完成
                                    if(logFile.writeCount.get() == logFile.sequence){
                                        // Request 217 closes the transfer with "0" when the
                                        // received count equals the size from the 0xd7 reply and
                                        // "1" otherwise, sent as string data.
                                        long ff = 0;
                                        CmdRequest.RequestBuilder req2builder = new CmdRequest.RequestBuilder();
                                        req2builder.setId(217);
                                        req2builder.setData(ff+"");
                                        req = req2builder.build();
                                    }else{
                                        long ff = 1;
                                        CmdRequest.RequestBuilder req2builder = new CmdRequest.RequestBuilder();
                                        req2builder.setId(217);
                                        req2builder.setData(ff+"");
                                        req = req2builder.build();
                                    }
                                }

                            }

                            deviceActivator.sendCmd(req, deviceActivator.pendingErrorCode);
                            return;
                        }

                        // Value 8 marks that the queue was drained and the bind check scheduled;
                        // later responses are ignored.
                        if((deviceActivator.flags & 8)!=0){
                            return;
                        }
                        ArrayBlockingQueue queue = deviceActivator.configSchedule.queue;
                        // An empty queue after a response means configuration is complete.
                        // Progress moves to CONNECTING, and checkBindTask runs 3000 ms later on
                        // the activator's handler, if that reference still holds one.
                        if(queue==null || queue.size()<=0){
                            deviceActivator.flags = deviceActivator.flags | 8;
                            deviceActivator.callback.onProgress(ActivatorProgress.CONNECTING);
                            if(null!=deviceActivator.handlerRef && deviceActivator.handlerRef.get()!=null) {
                                deviceActivator.handlerRef.get().postDelayed(deviceActivator.checkBindTask, 3000);
                            }
                            return;
                        }
                        queue = deviceActivator.configSchedule.queue;
                        if(queue==null || queue.size()==0){
                            deviceActivator.sendCmd(null, "2005");
                            return;
                        }
                        // Otherwise each response releases exactly one queued command, so commands
                        // go out one per reply.
                        req = (CmdRequest) queue.poll();
                        deviceActivator.sendCmd(req, "2005");
                        return;
                    }
                } else {
                    // A non-negative first byte means the device is sending a request, which is
                    // acknowledged before it is acted on.
                    try {
                        CmdRequest.RequestBuilder req2builder = new CmdRequest.RequestBuilder();
                        req2builder.setRaw(push);
                        req = req2builder.build();
                    } catch (Exception ex) {
                        Logger.error("parse data to request failure", ex);
                        ex.printStackTrace();
                    }
                    if (req != null) {
                        Logger.info("receive request: " + req.getId());

                        // The acknowledgement echoes the request id with one data byte, 0x00.
                        CmdResponse.ResponseParser responseParser = new CmdResponse.ResponseParser();
                        responseParser.setId(req.getId());
                        byte[] msg = new byte[1];
                        msg[0] = (byte) 0x00;
                        responseParser.setData(msg);
                        res = responseParser.build();
                        // Checks the live field, because a disconnect may have cleared it.
                        if (LeTransport.this.gatt == null) {
                            Logger.warn("response failure:" + res.getId() + ", no gatt: " + (LeTransport.this.gatt == null));
                        } else if (res.getSize() > 155) {//3 个字节给参数header 剩余可写字节
                            Logger.warn("response failure: " + res.getId() + ", " + res.getSize() + ">155");
                        } else {
                            BluetoothGattService service = LeTransport.this.gatt.getService(BleUuids.SERVICE_UUID);
                            if (service == null) {
                                Logger.warn("response failure:" + res.getId() + ", no service");
                            } else {
                                // Acknowledgements always go to the WRITE characteristic, even
                                // when txCharacteristic was switched to the encrypted one.
                                BluetoothGattCharacteristic tx = service.getCharacteristic(BleUuids.WRITE_UUID);
                                if (tx == null) {
                                    Logger.warn("response failure:" + res.getId() + ", no tx");
                                } else {
                                    ResponseWriter command = new ResponseWriter(LeTransport.this, tx, res);
                                    // Queued on the executor instead of written on the callback
                                    // thread; the gatt field is read again when the task runs.
                                    executor.execute(command);
                                }
                            }
                        }

                        // Request handling below needs the activator; the acknowledgement has
                        // already been queued either way.
                        if(callback==null) return;
                        DeviceActivator deviceActivator = ((DeviceActivator)callback);
                        // A 223 request carries the registration result in its first data byte; 0
                        // sets value 2 on the activator.
                        if(req.getId()==223){
                            Logger.debug("receive notify result");
                            byte result = req.getData()[0];
                            if(result==0){
                                Logger.debug("FLAG_DEVICE_REGISTER_SUCCESS");
                                deviceActivator.flags = deviceActivator.flags | 2;
                            }else{
                                Logger.debug("receive notify failure, code="+result);
                                // Value 4 makes this failure handling run only once. Value 1
                                // switches later responses into the log-file download, and the
                                // byte becomes pendingErrorCode as signed decimal (0xFE gives
                                // "-2"). The LogWriter thread is started only if none is marked
                                // running, and request 215 with no data opens the file, which the
                                // 0xd7 response answers.
                                if( (deviceActivator.flags & 4)==0){
                                    deviceActivator.flags = deviceActivator.flags | 4 | 1;

                                    deviceActivator.callback.onDone();
                                    deviceActivator.cancelTimeout();
                                    deviceActivator.pendingErrorCode = String.valueOf(result);

                                    LogFile logFile = deviceActivator.sender;
                                    if(!logFile.running){
                                        logFile.running = true;
                                        new Thread(new LogWriter(logFile)).start();
                                    }


                                    CmdRequest.RequestBuilder req2builder = new CmdRequest.RequestBuilder();
                                    req2builder.setId(215);
                                    req2builder.setData(new byte[0]);
                                    req = req2builder.build();
                                    deviceActivator.sendCmd(req, deviceActivator.pendingErrorCode);
                                    return;
                                }
                            }

                        }else if(req.getId() == 222){
                            // A 222 request reports progress; only 1 and 2 are mapped, and other
                            // values are just logged.
                            byte progress = req.getData()[0];
                            Logger.debug("receive notify progress: "+progress);
                            if(progress==1){
                                deviceActivator.callback.onProgress(ActivatorProgress.CONNECTING);
                            }else if(progress==2){
                                deviceActivator.callback.onProgress(ActivatorProgress.REGISTERING);
                            }
                        }
                    }
                }

            }
        }
    };

}
