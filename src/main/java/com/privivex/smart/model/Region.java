/*
 * Maps a region name to one of three shared instances, each pairing a short name with an API host.
 */
package com.privivex.smart.model;

import androidx.annotation.Keep;

@Keep
public class Region {
    public static final Region NA = new Region("na", "https://na.api.example");
    public static final Region EU = new Region("eu", "https://eu.api.example");
    public static final Region CN = new Region("cn", "https://cn.api.example");

    public final String name;
    public final String host;

    public Region(String name, String host) {
        this.name = name;
        this.host = host;
    }

    /**
     * Matching ignores case and anything else falls back to NA: "Eu" gives EU, while "jp" or null
     * gives NA.
     */
    public static Region valueOf(String name) {
        if ("eu".equalsIgnoreCase(name)) {
            return EU;
        }
        if ("cn".equalsIgnoreCase(name)) {
            return CN;
        }
        return NA;
    }
}
