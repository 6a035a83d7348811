/*
 * Receives a boxed Boolean; MqttClientManager passes its connection state through it.
 */
package app.mqtt2;

public interface BooleanCallback {
  void onResult(Boolean value);
}
