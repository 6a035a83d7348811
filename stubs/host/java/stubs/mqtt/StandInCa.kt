package stubs.mqtt

import java.io.File
import java.io.StringWriter
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.Date
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.asn1.x509.BasicConstraints
import org.bouncycastle.asn1.x509.Extension
import org.bouncycastle.asn1.x509.GeneralName
import org.bouncycastle.asn1.x509.GeneralNames
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.openssl.jcajce.JcaPEMWriter
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder

/**
 * Stand-in for the IoT cloud's certificate authority (AWS IoT signs the client certificates that
 * /acl/user hands out, and the broker's certificate chains to a root the phone trusts). Made in
 * memory for each test run; the JVM's default trust store (javax.net.ssl.trustStore, what the AWS
 * SDK's TLS trusts) is pointed at a file holding this CA only.
 */
object StandInCa {
    private val PASSWORD = "standin".toCharArray()
    private var serial = 1L
    private val caKeys = newKeys()
    private val caName = X500Name("CN=Stand-in IoT CA")
    val certificate: X509Certificate = sign(caName, caKeys.public, ca = true)

    init {
        val store = KeyStore.getInstance("PKCS12").apply { load(null); setCertificateEntry("ca", certificate) }
        val file = File(System.getProperty("java.io.tmpdir"), "standin-iot-ca-${ProcessHandle.current().pid()}.p12")
        file.outputStream().use { store.store(it, PASSWORD) }
        file.deleteOnExit()
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", String(PASSWORD))
    }

    /** A new key pair and a certificate for [cn] (its DNS names, if any, as subject alternative names). */
    fun issue(cn: String, vararg dnsNames: String): Pair<KeyPair, X509Certificate> {
        val keys = newKeys()
        return keys to sign(X500Name("CN=$cn"), keys.public, ca = false, dnsNames = dnsNames)
    }

    fun pem(obj: Any): String = StringWriter().also { w -> JcaPEMWriter(w).use { it.writeObject(obj) } }.toString()

    /** TLS as a device holding an issued certificate speaks it: its own key, this CA trusted. */
    fun socketFactory(cn: String): SSLSocketFactory {
        val (keys, cert) = issue(cn)
        val ks = KeyStore.getInstance("PKCS12").apply { load(null); setKeyEntry("me", keys.private, PASSWORD, arrayOf(cert)) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(ks, PASSWORD) }
        return SSLContext.getInstance("TLSv1.2").apply { init(kmf.keyManagers, trustManagers(), null) }.socketFactory
    }

    fun trustManagers(): Array<javax.net.ssl.TrustManager> {
        val ts = KeyStore.getInstance("PKCS12").apply { load(null); setCertificateEntry("ca", certificate) }
        return TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(ts) }.trustManagers
    }

    private fun newKeys(): KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    private fun sign(subject: X500Name, key: java.security.PublicKey, ca: Boolean, dnsNames: Array<out String> = emptyArray()): X509Certificate {
        val now = System.currentTimeMillis()
        // Certificates are valid from one minute before now for one day only, whereas the device
        // certificates AWS IoT issues run for decades.
        val builder = JcaX509v3CertificateBuilder(
            if (ca) subject else caName, BigInteger.valueOf(now).shiftLeft(16) + BigInteger.valueOf(serial++),
            Date(now - 60_000), Date(now + 86_400_000), subject, key,
        ).addExtension(Extension.basicConstraints, true, BasicConstraints(ca))
        if (dnsNames.isNotEmpty()) {
            builder.addExtension(Extension.subjectAlternativeName, false, GeneralNames(dnsNames.map { GeneralName(GeneralName.dNSName, it) }.toTypedArray()))
        }
        val signer = JcaContentSignerBuilder("SHA256withRSA").build(caKeys.private)
        return JcaX509CertificateConverter().getCertificate(builder.build(signer))
    }
}
