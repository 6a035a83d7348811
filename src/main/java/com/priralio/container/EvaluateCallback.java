package com.priralio.container;

import android.webkit.ValueCallback;

public final class EvaluateCallback implements ValueCallback {
   @Override
   public final void onReceiveValue(Object value) {
      // A non-String value throws ClassCastException, while null passes.
      String result = (String)value;
   }
}
