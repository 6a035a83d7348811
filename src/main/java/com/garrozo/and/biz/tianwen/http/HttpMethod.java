package com.garrozo.and.biz.tianwen.http;

/**
 * Request verbs the HTTP layer supports; only these two are defined.
 */
public enum HttpMethod {
    /**
     * The post
     */
    POST,
    /**
     * The Get.
     */
    GET,
}
