/*
 * Gson-mapped holder for connection settings that arrive as JSON: client id, server address, port,
 * auth type and certificate material. @SerializedName fixes each JSON key, so Java fields can be
 * renamed without changing the wire format. @Keep stops the shrinker from removing the class.
 * Values go in and out through plain accessors, with no validation or conversion.
 */
package com.privivex.smart.auth.mqtt;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class MqttPem {
    @SerializedName("authType")
    private int authType;
    @SerializedName("certificatePem")
    private String certificatePem;
    @SerializedName("clientId")
    private String clientId;
    /**
     * Missing keys leave ints at 0 and strings at null. So a zero port or a null address means the
     * key was absent or null in the JSON.
     */
    @SerializedName("port")
    private int port;
    @SerializedName("privateKey")
    private String privateKey;
    @SerializedName("publicKey")
    private String publicKey;
    @SerializedName("serverAddress")
    private String serverAddress;

    public int getAuthType() {
        return this.authType;
    }

    public String getCertificatePem() {
        return this.certificatePem;
    }

    public String getClientId() {
        return this.clientId;
    }

    public int getPort() {
        return this.port;
    }

    public String getPrivateKey() {
        return this.privateKey;
    }

    public String getPublicKey() {
        return this.publicKey;
    }

    public String getServerAddress() {
        return this.serverAddress;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setCertificatePem(String certificatePem) {
        this.certificatePem = certificatePem;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }
}
