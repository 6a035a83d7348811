/*
 * One-shot outcome callback; MqttClientManager.publish calls exactly one method per call.
 */
package app.mqtt2;

public interface ActionCallback {

  void onFailure();

  void onSuccess();
}
