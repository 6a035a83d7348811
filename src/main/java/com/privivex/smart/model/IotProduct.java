/*
 * Only getters are declared and nothing here assigns icon or name, so both start null.
 */
package com.privivex.smart.model;

import androidx.annotation.Keep;

@Keep
public class IotProduct {
    private String icon;
    private String name;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
