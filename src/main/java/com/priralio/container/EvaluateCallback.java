/*
 * Receives a string value and holds it only in a local variable.
 */
package com.priralio.container;

import android.webkit.ValueCallback;

public final class EvaluateCallback implements ValueCallback<String> {
   @Override
   public final void onReceiveValue(String value) {
      String result = (String)value;
   }
}
