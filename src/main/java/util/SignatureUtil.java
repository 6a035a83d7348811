/*
 * Computes a colon-separated hex digest of an installed package's first signing certificate with a
 * named algorithm, and returns "" whenever any step fails.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/** Digests of an installed package's signing certificate. */
public final class SignatureUtil {
    /** The first signature's digest under the algorithm ("MD5", "SHA1", "SHA256"), as AA:BB:..; "" when unknown. */
    public static String getSignature(Context context, String packageName, String algorithm) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) return "";
            // The short names are mapped to standard algorithm names, so "SHA1" becomes "SHA-1"
            // and "SHA256" becomes "SHA-256", while "MD5" stays as it is.
            byte[] digest = MessageDigest.getInstance(algorithm.replace("SHA", "SHA-"))
                    .digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                if (sb.length() > 0) sb.append(':');
                // Each byte becomes two uppercase hex digits, with a colon before every byte but
                // the first: bytes 0x0A, 0xFF give "0A:FF".
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
