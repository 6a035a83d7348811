/*
 * Wraps a single string code with a getter and setter, kept through shrinking by @Keep.
 */
package com.privivex.smart.business.message.bean;

import androidx.annotation.Keep;

@Keep
public class ExtrasBean {
    String code;

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
