/*
 * Receives the result of an FCM token request: on failure it logs the exception and stops, and on
 * success it reports the token to the owner's push manager as an OVERSEAS token.
 */
package app.push

import com.garrozo.android.core.push.PushTokenType
import logging.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class FcmTokenListener(val owner: PushRegistrar) : OnCompleteListener<String> {

  override fun onComplete(task: Task<String>) {
    val isSuccessful = task.isSuccessful
    // A failed task has no usable result, so the method returns before reading it.
    if (!isSuccessful) {
      Logger.root.debug("Fetching FCM registration token failed")
      Logger.root.error(task.exception)
      return
    }
    val token = task.result
    Logger.root.info("Fetching FCM token: $token")
    owner.polymericPush.reportToken(PushTokenType.OVERSEAS, task.result)
  }
}
