/*
 * Provides the strict hostname verifier and an SSL socket factory backed by a BKS trust store read
 * from app assets.
 */
package com.huawei.hms.framework.network.grs.h.g;

import ssl.BksKeyStore;
import ssl.BksSocketFactory;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import hostname.StrictHostnameVerifier;

public class a_2 {
    /**
     * One shared verifier instance is returned to every caller.
     */
    private static final HostnameVerifier a = new StrictHostnameVerifier();

    public static HostnameVerifier a() {
        return a;
    }

    /* Builds the socket factory from the brand's bundled BKS trust store. */
    public static SSLSocketFactory a(Context context) {
        try {
            // The asset path joins the brand prefix from getBrand("/") with a fixed file name, so
            // the file must exist under that prefix.
            InputStream bks = context.getAssets().open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks");
            return new BksSocketFactory(new BksKeyStore(bks));
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Checked failures, including a missing asset, become an unchecked AssertionError, so
            // callers declare nothing but can crash.
            throw new AssertionError(e);
        }
    }
}
