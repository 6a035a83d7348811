/*
 * Supplies the AWS IoT client KeyStore used for MQTT, loaded from a keystore file in the app files
 * directory or, when no server address is stored or the file lacks the client's entry, downloaded
 * from the region's acl/user endpoint and saved first. Results reach a ResultCallback; during a
 * download it waits in pendingCallback, which is cleared when the request ends. The stored server
 * address marks that a certificate was fetched, and deleteKeyStoreFile clears address and file
 * together so the next load refetches.
 */
package app.mqtt;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amazonaws.mobileconnectors.iot.AWSIotKeystoreHelper;
import com.privivex.smart.auth.mqtt.MqttPem;
import com.privivex.smart.core.Resp;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;

import app.config.AppConfig;
import app.config.RegionSyncHelper;
import app.net.ResponseParser;
import app.net.ResultCallback;
import logging.Logger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * mqtt 证书管理器
 */
public final class MqttCertManager {


    /**
     * Absolute path of the app files directory, where integration_mqtt.jks is read and written.
     */
    public final String filesDir;
    public final SharedPreferences prefs;
    public final OkHttpClient httpClient;

    /**
     * Volatile because it is set on the calling thread and read and cleared on OkHttp's callback
     * thread; it holds one waiting callback, so a load started during a download replaces it.
     */
    public volatile ResultCallback<KeyStore> pendingCallback = null;

    public MqttCertManager(Application application) {
        this.filesDir = application.getFilesDir().getAbsolutePath();
        // Reuses the region helper's OkHttpClient for the certificate request.
        this.httpClient = RegionSyncHelper.getInstance().httpClient;
        // Read only as a fallback when MMKV has no serverAddress key.
        this.prefs = application.getSharedPreferences("com.privivex.smart.auth.pem", 0);
    }


    public void deleteKeyStoreFile() {
        // An empty address makes the next loadKeyStore take the fetch path.
        MMKV.defaultMMKV().encode("serverAddress", "");
        File file = new File(filesDir, "integration_mqtt.jks");
        if (file.exists()) {
            file.delete();
        }
        // Logs the path and whether the file still exists after the delete attempt.
        Logger.error("下载证书报错，删除文件" + file.getAbsolutePath() + "," + file.exists());
    }


    /**
     * 加载 AWS IoT 证书密钥库
     *
     * @param callback 结果回调
     */
    public void loadKeyStore(ResultCallback<KeyStore> callback) {
        MMKV mmkv = MMKV.defaultMMKV();
        // Once MMKV holds the key it wins even if empty; an empty value counts as missing and
        // triggers a fetch.
        String address = mmkv.contains("serverAddress") ? mmkv.decodeString("serverAddress") : prefs.getString("serverAddress", null);
        if (TextUtils.isEmpty(address)) {
            //没有 mqtt 地址时，重新获取证书
            pendingCallback = callback;
            fetchCertificate();
            return;
        }

        final String clientId = AppConfig.instance.clientId;
        try {
            boolean keyStoreExists = new File(filesDir, "integration_mqtt.jks").exists();
            // The file must exist and hold an entry under the current clientId; a keystore saved
            // under another id leads to a refetch.
            if (keyStoreExists && AWSIotKeystoreHelper.keystoreContainsAlias(clientId, filesDir, "integration_mqtt.jks", AWSIotKeystoreHelper.AWS_IOT_INTERNAL_KEYSTORE_PASSWORD)) {
                // 从本地文件加载 KeyStore
                try {
                    KeyStore keyStore = AWSIotKeystoreHelper.getIotKeystore(clientId, filesDir, "integration_mqtt.jks", AWSIotKeystoreHelper.AWS_IOT_INTERNAL_KEYSTORE_PASSWORD);
                    callback.onSuccess(keyStore);
                } catch (Exception e) {
                    Logger.error("AWSIotKeystoreHelper.getIotKeystore error");
                    deleteKeyStoreFile();
                    // Code 6002 marks local keystore failures; 6001 marks network or response
                    // failures.
                    callback.onError("6002", "6002");
                }
            } else {
                pendingCallback = callback;
                fetchCertificate();
            }
        } catch (Exception e) {
            // Exceptions from the alias check are handled like a broken keystore: address and file
            // are cleared so the next load starts fresh.
            deleteKeyStoreFile();
            Logger.error("get mqtt pem exception,delete file and server address");
            callback.onError("6002", "6002");
        }
    }

    /**
     * 从服务端拉取证书并保存
     */
    public void fetchCertificate() {
        // The configured hosts end with a slash (they are Retrofit base URLs too).
        String host = RegionSyncHelper.getInstance().region.host;
        // Either host form yields the same URL, for example "x" and "x/" both become "x/acl/user".
        String url = (host.endsWith("/") ? host : host + "/") + "acl/user";
        Request request = new Request.Builder().url(url).build();

        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Network failure reports 6001 and clears the waiting callback.
                Logger.exception("get mqtt pem failure: " + call.request().url().toString(), e);
                if (pendingCallback != null) {
                    pendingCallback.onError("6001", "Internal Server Error");
                }
                pendingCallback = null;
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                Resp<MqttPem> resp = ResponseParser.parse(response, MqttPem.class);
                // A missing response or missing data reports 6001; the body is closed before
                // returning.
                if (resp == null || resp.getData() == null) {
                    if (pendingCallback != null) {
                        pendingCallback.onError("6001", "6001");
                    }
                    pendingCallback = null;
                    response.close();
                    return;
                }

                // The keystore is saved under the server-returned clientId, while loadKeyStore
                // looks up AppConfig's clientId, so the two must match for the saved file to be
                // reused.
                String clientId = resp.getData().getClientId();
                String serverAddress = resp.getData().getServerAddress();
                int port = resp.getData().getPort();
                int authType = resp.getData().getAuthType();
                String certificatePem = resp.getData().getCertificatePem();
                String privateKey = resp.getData().getPrivateKey();

                Logger.debug("get mqtt pem success," + clientId + ", " + serverAddress + ", " + port + ", " + authType);
                Logger.debug("certPem: " + certificatePem);

                // The address is stored before saving; if saving fails, deleteKeyStoreFile in the
                // catch clears it again.
                MMKV.defaultMMKV().encode("serverAddress", serverAddress);

                try {
                    AWSIotKeystoreHelper.saveCertificateAndPrivateKey(clientId, certificatePem, privateKey, filesDir, "integration_mqtt.jks", AWSIotKeystoreHelper.AWS_IOT_INTERNAL_KEYSTORE_PASSWORD);
                    Logger.info("save certificate success");
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error("save certificate exception: " + e.getMessage());
                    try {
                        deleteKeyStoreFile();
                        // Removes the entry under AppConfig's clientId; failures here are only
                        // logged.
                        AWSIotKeystoreHelper.deleteKeystoreAlias(AppConfig.instance.clientId, filesDir, "integration_mqtt.jks", AWSIotKeystoreHelper.AWS_IOT_INTERNAL_KEYSTORE_PASSWORD);
                    } catch (Exception e2) {
                        Logger.error("delete certificate file exception: " + e2.getMessage());
                    }

                    if (pendingCallback != null) {
                        pendingCallback.onError("6002", "6002");
                    }

                }

                if (pendingCallback != null) {
                    try {
                        // The KeyStore handed to the callback is read back from the file just
                        // written, not built from the response.
                        KeyStore keyStore = AWSIotKeystoreHelper.getIotKeystore(clientId, filesDir, "integration_mqtt.jks", AWSIotKeystoreHelper.AWS_IOT_INTERNAL_KEYSTORE_PASSWORD);
                        pendingCallback.onSuccess(keyStore);
                    } catch (Exception e) {
                        Logger.error("AWSIotKeystoreHelper.getIotKeystore error");
                        deleteKeyStoreFile();
                        if (pendingCallback != null) {
                            pendingCallback.onError("6002", "6002");
                        }
                    }
                }

                // Clears the waiting callback and closes the response once the outcome has been
                // delivered.
                pendingCallback = null;
                response.close();
            }
        });
    }

}
