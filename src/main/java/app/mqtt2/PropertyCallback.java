/*
 * Receives device messages routed by MqttClientManager; the first argument is always the device
 * id.
 */
package app.mqtt2;

import org.json.JSONException;

public interface PropertyCallback {
  void onProperty(String key, String value);

  void onFlag(String key, Boolean value);

  void onPayload(String topic, String data) throws JSONException;
}
