/*
 * Defines the MQTT operations that device pages rely on: subscribing, QoS 0 publishing with a
 * result callback, per-key connection-state callbacks, per-device listeners and the open plug-in
 * page. Listeners and the page stay with the implementation until they are replaced or set to
 * null.
 */
package app.mqtt2;

import com.garrozo.android.ui.h5.DevicePluginH5Args;

/**
 * The app's MQTT client as the device pages and the device state repository use it;
 * MqttClientManager implements it. Subscriptions made while offline are kept and sent on connect.
 */
public interface IotMqttClient {
  /** qos 0 subscribes at QoS 0, any other value at QoS 1. */
  void subscribe(int qos, String topic);

  void unsubscribe(String topic);

  /** Publishes at QoS 0; exactly one callback method runs. */
  void publish(String topic, String message, ActionCallback callback);

  /** A null callback unregisters the key; a new one gets the current state at once. */
  void registerTopicCallback(String key, BooleanCallback callback);

  /** Presence, shadow and uplink messages of the device go to the listener; null removes it. */
  void setDeviceListener(String deviceId, PropertyCallback listener);

  /** The plug-in page that gets every topic message; null when no page is open. */
  DevicePluginH5Args getH5Callback();

  void setH5Callback(DevicePluginH5Args callback);
}
