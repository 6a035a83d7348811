package com.privivex.smart.model.ap;

import androidx.annotation.Keep;

/**
 * WI-FI device activator type
 */
@Keep
public enum ActivatorModelEnum {
      /**
       * This is the only activation mode defined.
       */
      MZ_AP
}
