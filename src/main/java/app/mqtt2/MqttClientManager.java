/*
 * Holds one AWS IoT MQTT connection for the app and routes its traffic. getInstance creates the
 * shared manager; ensureConnected or reconnect asks MqttCertManager for a KeyStore, and onSuccess
 * builds and connects the AWSIotMqttManager with it, while onError retries from a background
 * handler thread. onStatusChanged records the status, replays subscribe and unsubscribe requests
 * queued while offline, and pushes the status to every registered BooleanCallback.
 * onMessageArrived turns a topic into a device id, hands the message to that device's
 * PropertyCallback, and forwards every message to the open plug-in page.
 */
package app.mqtt2;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.amazonaws.AmazonClientException;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttManager;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttNewMessageCallback;
import com.amazonaws.mobileconnectors.iot.AWSIotMqttQos;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.regions.Regions;
import com.garrozo.android.ui.h5.DevicePluginH5Args;
import com.garrozo.android.ui.h5.JsTopicMessageRunnable;
import com.tencent.mmkv.MMKV;

import app.config.AppConfig;
import app.mqtt.MqttCertManager;
import app.net.ResultCallback;

import connection.MqttProvider;

import identity.ClientIdProvider;

import logging.Logger;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.json.JSONException;

public final class MqttClientManager implements IotMqttClient, AWSIotMqttClientStatusCallback, ResultCallback<KeyStore>, AWSIotMqttNewMessageCallback {
  /**
   * Volatile, so the unlocked first check in getInstance sees a fully published manager.
   */
  public static volatile MqttClientManager instance;
  /**
   * Static, so key-store failures count across every manager; onError stops scheduling retries
   * once this exceeds 15.
   */
  public static int retryCount;

  /**
   * Per-device message listeners keyed by device id, looked up by onMessageArrived.
   */
  public final HashMap<String, PropertyCallback> listeners = new HashMap<>();
  public final Context context;
  public final MqttCertManager cache;
  /**
   * Bound to its own HandlerThread, so retries from onError and reconnect run off the calling
   * thread.
   */
  public final Handler handler;
  public final String clientId;
  /**
   * Null until the first successful key-store load and again after disconnect; publish, subscribe
   * and unsubscribe check it before use.
   */
  public volatile AWSIotMqttManager iotManager;
  /**
   * True once a key store has loaded, false after a load error or disconnect; when true with a
   * manager present, ensureConnected and reconnect only reset the back-off instead of reloading.
   */
  public volatile boolean ready = false;
  /**
   * Last status from the SDK, read and written only while holding this object's lock.
   */
  public AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus connectionStatus;
  public DevicePluginH5Args h5Callback = null;
  /**
   * Receivers of connection status: each gets the status when registered and again on every status
   * change.
   */
  public final HashMap<String, BooleanCallback> topicCallbacks = new HashMap<>();

  // topics to subscribe once the connection is up
  public final HashMap<String, AWSIotMqttQos> pendingSubscriptions = new HashMap<>();

  // topics to unsubscribe once the connection is up
  public final HashMap<String, String> pendingUnsubscriptions = new HashMap<>();

  public MqttClientManager(Application context) {
    this.context = context;
    HandlerThread thread = new HandlerThread("iot-mz-mqtt-connect");
    thread.start();
    // The thread is started first so its looper exists; posted work then runs in order on that one
    // thread.
    this.handler = new Handler(thread.getLooper());
    this.cache = new MqttCertManager(context);
    this.clientId = ClientIdProvider.getClientId(context);
  }

  /**
   * Same check twice: unlocked as a fast path, then under the class lock that disconnect also
   * holds while clearing ready and iotManager.
   */
  public static void ensureConnected(MqttClientManager mqttClientManager) {
    if (mqttClientManager.ready) {
      AWSIotMqttManager mqttManager = mqttClientManager.iotManager;
      if (mqttManager != null) {
        if (mqttManager != null) {
          mqttManager.resetReconnect();
        }
        return;
      }
    }
    synchronized (MqttClientManager.class) {
      if (mqttClientManager.ready) {
        AWSIotMqttManager mqttManager2 = mqttClientManager.iotManager;
        if (mqttManager2 != null) {
          if (mqttManager2 != null) {
            mqttManager2.resetReconnect();
          }
          return;
        }
      }
      // The load reports back to this manager as its ResultCallback, reaching onSuccess or
      // onError.
      mqttClientManager.cache.loadKeyStore(mqttClientManager);
    }
  }

  /** One client per application; a new application (as each test has) ends the old one's session. */
  public static IotMqttClient getInstance(Application context) {
    // Compares the Application by identity; the check repeats inside the lock so only one thread
    // replaces the instance.
    if (instance == null || instance.context != context) {
      synchronized (MqttClientManager.class) {
        if (instance == null || instance.context != context) {
          if (instance != null) {
            // The old session is closed first, so the replaced client does not keep its connection
            // open.
            instance.disconnect();
          }
          instance = new MqttClientManager(context);
          MqttProvider.register(instance);
        }
      }
    }
    return instance;
  }

  @Override
  public final void onSuccess(KeyStore keyStore) {
    // Only the first successful load builds and connects the manager; later loads just reset the
    // existing one's reconnect back-off (it reconnects by itself).
    if (this.iotManager == null) {
      // The region is fixed to US_WEST_2 whatever the server address.
      Region region = RegionUtils.getRegion(Regions.US_WEST_2.getName());
      String clientId = this.clientId;
      MqttCertManager certManager = this.cache;
      MMKV mmkv = MMKV.defaultMMKV();
      // The endpoint comes from MMKV when it holds serverAddress, otherwise from the cert
      // manager's preferences, where a missing key yields null.
      String serverAddress = !mmkv.contains("serverAddress") ? certManager.prefs.getString("serverAddress", null) : mmkv.decodeString("serverAddress");
      this.iotManager = new AWSIotMqttManager(clientId, region, serverAddress);

      this.iotManager.setKeepAlive(40);

      AWSIotMqttManager aWSIotMqttManager2 = this.iotManager;
      // Reconnect back-off runs from 3 to 4 seconds, and -1 below lifts the limit on automatic
      // reconnect attempts.
      aWSIotMqttManager2.setReconnectRetryLimits(3, 4);
      aWSIotMqttManager2.setMaxAutoReconnectAttempts(-1);
      Logger.info("start client clientId: " + this.clientId);
      // ready is set before connect, so a concurrent ensureConnected during the connect takes the
      // fast path instead of loading another key store.
      this.ready = true;
      // This manager is the status callback, so every SDK status reaches onStatusChanged.
      this.iotManager.connect(keyStore, this);
      return;
    }
    this.ready = true;
    this.iotManager.resetReconnect();
  }

  @Override
  public final void onError(String e, String p1) {
    Logger.error("mqtt pem get failure: " + e + ", " + p1);
    // Clearing ready makes the next ensureConnected reload instead of only resetting the back-off.
    this.ready = false;
    retryCount++;
    // Example: failures 1 to 15 each schedule ensureConnected two seconds later; the 16th and
    // later failures only log.
    if (retryCount <= 15) {
      this.handler.postDelayed(() -> ensureConnected(this), 2000);
    } else {
      Logger.error("pem retry to max rate!!!!!");
    }
  }

  /**
   * Same fast path as ensureConnected, but the slow path is posted to the handler thread rather
   * than run on the caller's.
   */
  public final void reconnect() {
    if (this.ready) {
      AWSIotMqttManager aWSIotMqttManager = this.iotManager;
      if (aWSIotMqttManager != null) {
        if (aWSIotMqttManager != null) {
          aWSIotMqttManager.resetReconnect();
        }
        return;
      }
    }
    this.handler.post(() -> ensureConnected(this));
  }

  /**
   * A null callback unregisters the key; otherwise the new callback replaces any old one and is
   * called at once with the current status.
   */
  public final void registerTopicCallback(String str, BooleanCallback booleanCallback) {
    if (booleanCallback == null) {
      this.topicCallbacks.remove(str);
      return;
    }
    this.topicCallbacks.put(str, booleanCallback);
    Boolean isConnected = isConnected();
    Object[] objArr = {isConnected};
    Logger.log("connect callback: %s", objArr);
    booleanCallback.onResult(isConnected);
  }

  public final Boolean isConnected() {
    AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus awsIotMqttClientStatus;
    synchronized (this) {
      awsIotMqttClientStatus = this.connectionStatus;
    }
    // Any status other than Connected, including none yet, counts as not connected.
    return Boolean.valueOf(awsIotMqttClientStatus != null && awsIotMqttClientStatus == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected);
  }

  public final void onStatusChanged(AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus awsIotMqttClientStatus, Throwable th) {
    Logger.debug("mqtt connect status changed: " + awsIotMqttClientStatus);
    if (th != null) {
      if (!(th instanceof MqttException)) {
        Logger.error("mqtt connect status changed because of: " + th.getMessage());
      } else {
        Logger.error("mqtt connect status changed because of: " + th.toString());
      }
    }
    synchronized (this) {
      this.connectionStatus = awsIotMqttClientStatus;
    }
    // Unsubscribes are replayed before subscribes: unsubscribe drops a queued subscribe, but
    // subscribe does not drop a queued unsubscribe, so when a topic is in both, the later
    // subscribe wins.
    if (isConnected() && this.pendingUnsubscriptions.size() > 0) {
      for (Map.Entry<String, String> entry : this.pendingUnsubscriptions.entrySet()) {
        this.iotManager.unsubscribeTopic(entry.getKey());
        Logger.debug("unsubscribe topic from cache: " + entry.getKey());
      }
      this.pendingUnsubscriptions.clear();
    }
    if (isConnected() && this.pendingSubscriptions.size() > 0) {
      for (Map.Entry<String, AWSIotMqttQos> entry2 : this.pendingSubscriptions.entrySet()) {
        this.iotManager.subscribeToTopic(entry2.getKey(), entry2.getValue(), this);
        Logger.debug("subscribe topic from cache: " + entry2.getKey() + ", " + entry2.getValue());
      }
      this.pendingSubscriptions.clear();
    }
    // Runs on every status change, connected or not, so callbacks also hear of disconnection.
    for (BooleanCallback booleanCallback : this.topicCallbacks.values()) {
      booleanCallback.onResult(isConnected());
    }
  }

  public final void publish(String topic, String message, ActionCallback actionCallback) {
    // Publishing is not queued: with no manager or no connection the callback fails at once.
    if (this.iotManager == null || !isConnected().booleanValue()) {
      actionCallback.onFailure();
      return;
    }
    try {
      this.iotManager.publishString(message, topic, AWSIotMqttQos.QOS0);
      Logger.info("publishMsg topic==>" + topic + ", msg===> " + message);
      actionCallback.onSuccess();
    } catch (AmazonClientException e) {
      Logger.error("publishMsg failure==>" + topic + ", msg===>" + e.getMessage());
      actionCallback.onFailure();
    }
  }

  /**
   * Presence goes to the device's listener as a flag, the shadow as a property and the uplink as a
   * payload; the open plug-in page gets every message.
   */
  @Override
  public final void onMessageArrived(String topic, byte[] data) {
    String message = new String(data, StandardCharsets.UTF_8);
    String[] parts = topic.split("/");
    // Example: "$aws/events/presence/connected/abc" splits into five parts, so the device is "abc"
    // and parts[3] gives the flag; topics matching the "+" subscription in subscribePresence take
    // this path.
    boolean presence = topic.startsWith("$aws/events/presence/") && parts.length == 5;
    // Otherwise only a three-part "device/<id>/<kind>" topic names a device, e.g.
    // "device/abc/shadow" gives "abc"; any other topic has no listener but still reaches the
    // plug-in page.
    String deviceId = presence ? parts[4] : parts.length == 3 && parts[0].equals("device") ? parts[1] : null;
    PropertyCallback listener = deviceId == null ? null : this.listeners.get(deviceId);
    Logger.debug("mqtt message: " + topic + ", " + message);
    if (listener != null) {
      if (presence) {
        // The flag is true only for "connected"; any other event word, such as "disconnected",
        // gives false.
        listener.onFlag(deviceId, "connected".equals(parts[3]));
      } else if ("shadow".equals(parts[2])) {
        listener.onProperty(deviceId, message);
      } else if ("up".equals(parts[2])) {
        // A payload the listener rejects is logged and is still forwarded to the page.
        try {
          listener.onPayload(deviceId, message);
        } catch (JSONException e) {
          Logger.error("bad payload on " + topic + ": " + e.getMessage());
        }
      }
    }
    // Read once into a local, so the null check and the use see the same value.
    DevicePluginH5Args args = this.h5Callback;
    if (args != null) {
      // Delivered through runOnUiThread on the page's activity.
      args.activity.runOnUiThread(new JsTopicMessageRunnable(args.dependencies, topic, message));
    }
  }

  @Override
  public final DevicePluginH5Args getH5Callback() {
    return this.h5Callback;
  }

  @Override
  public final void setH5Callback(DevicePluginH5Args callback) {
    this.h5Callback = callback;
  }

  /** Ends the session (logout): the next ensureConnected loads the key store and connects anew. */
  public final void disconnect() {
    AWSIotMqttManager manager;
    // Cleared under the class lock that ensureConnected uses for its reload decision; the SDK
    // disconnect runs after the lock is released.
    synchronized (MqttClientManager.class) {
      manager = this.iotManager;
      this.iotManager = null;
      this.ready = false;
    }
    if (manager != null) {
      manager.disconnect();
    }
  }

  public final void setDeviceListener(String deviceId, PropertyCallback listener) {
    if (listener == null) {
      this.listeners.remove(deviceId);
      Logger.log("clear device listener: %s", deviceId);
      return;
    }
    // put returns the replaced listener, so hasOld logs whether one was overwritten.
    boolean containsKey = this.listeners.put(deviceId, listener) != null;
    Logger.log("set device listener: %s, hasOld: %s", deviceId, Boolean.valueOf(containsKey));
  }

  /**
   * qos 0 maps to QOS0 and any other value to QOS1; offline or failed requests go to
   * pendingSubscriptions for onStatusChanged to replay.
   */
  public final void subscribe(int qos, String str) {
    if (this.iotManager != null && isConnected().booleanValue()) {
      if (qos == 0) {
        try {
          this.iotManager.subscribeToTopic(str, AWSIotMqttQos.QOS0, this);
          Logger.debug("subscribe topic success: " + str + ", qos: " + qos);
        } catch (AmazonClientException e) {
          Logger.error("subscribe topic:" + str + ", failure: " + e.getMessage());
          this.pendingSubscriptions.put(str, AWSIotMqttQos.QOS0);
        }
      } else {
        try {
          this.iotManager.subscribeToTopic(str, AWSIotMqttQos.QOS1, this);
          Logger.debug("subscribe topic success: " + str + ", qos: " + qos);
        } catch (AmazonClientException e2) {
          Logger.error("subscribe topic:" + str + ", failure: " + e2.getMessage());
          this.pendingSubscriptions.put(str, AWSIotMqttQos.QOS1);
        }
      }
    } else {
      Logger.debug("cache subscribe topic: " + str);
      if (qos == 0) {
        this.pendingSubscriptions.put(str, AWSIotMqttQos.QOS0);
      } else {
        this.pendingSubscriptions.put(str, AWSIotMqttQos.QOS1);
      }
    }
  }

  public final void subscribePresence(String deviceId) {
    // Subscribes to the device's presence events; the shadow topic is subscribed only when
    // shadowEnabled is set.
    subscribe(1, "$aws/events/presence/+/" + deviceId);
    if (AppConfig.instance.shadowEnabled) {
      subscribe(1, "device/" + deviceId + "/shadow");
    }
  }

  public final void unsubscribe(String topic) {
    // A queued subscribe for this topic is dropped first so it is not replayed after the
    // unsubscribe.
    this.pendingSubscriptions.remove(topic);
    if (this.iotManager == null || !isConnected().booleanValue()) {
      // The map serves as a set, with the topic as both key and value.
      this.pendingUnsubscriptions.put(topic, topic);
      return;
    }
    try {
      this.iotManager.unsubscribeTopic(topic);
      Logger.debug("unsubscribe topic:" + topic + ", success");
    } catch (AmazonClientException e) {
      Logger.error("unsubscribe topic:" + topic + ", failure: " + e.getMessage());
      this.pendingUnsubscriptions.put(topic, topic);
    }
  }
}
