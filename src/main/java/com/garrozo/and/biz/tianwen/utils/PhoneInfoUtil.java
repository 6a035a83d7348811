/*
 * Maps SIM operator codes, written as country code plus network code, to display names of
 * operators. Several codes can share one name.
 */
package com.garrozo.and.biz.tianwen.utils;

import java.util.HashMap;
import java.util.Map;

public final class PhoneInfoUtil {

    /* SIM operator code (MCC + MNC) to operator name. */
    public static final Map<String, String> operatorNames;
    public static String operatorName;

    static {
        // Double-brace initialization builds an anonymous HashMap subclass, and the map stays
        // mutable after the static block runs.
        operatorNames = new HashMap<String, String>() {{
            put("46000", "中国移动");
            put("46002", "中国移动");
            put("46007", "中国移动");
            put("46008", "中国移动");

            put("46001", "中国联通");
            put("46006", "中国联通");
            put("46009", "中国联通");

            put("46003", "中国电信");
            put("46005", "中国电信");
            put("46011", "中国电信");

            put("46004", "中国卫通");

            put("46020", "中国铁通");

        }};
    }
}
