package stubs.mqtt

import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.interception.AbstractInterceptHandler
import io.moquette.interception.messages.InterceptConnectMessage
import io.moquette.interception.messages.InterceptConnectionLostMessage
import io.moquette.interception.messages.InterceptDisconnectMessage
import io.moquette.interception.messages.InterceptSubscribeMessage
import io.netty.buffer.Unpooled
import io.netty.handler.codec.mqtt.MqttMessageBuilders
import io.netty.handler.codec.mqtt.MqttQoS
import io.netty.handler.ssl.ClientAuth
import io.netty.handler.ssl.SslContextBuilder
import java.io.File
import java.security.cert.X509Certificate
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.X509TrustManager

/**
 * Stand-in for AWS IoT Core's MQTT broker: Moquette on this machine, MQTT over TLS on port 8883
 * with client certificates that [StandInCa] signed (mutual TLS, as AWS IoT asks). Like AWS IoT it
 * publishes the lifecycle events `$aws/events/presence/connected|disconnected/{clientId}`. Its
 * name is the `*.iot.us-west-2.amazonaws.com` entry of the JVM's hosts file (jdk.net.hosts.file).
 */
class Broker {
    private val server = Server()

    /** Subject names of the client certificates the broker accepted, in order. */
    val clientCertificates: MutableList<String> = CopyOnWriteArrayList()

    /** The topic filters clients subscribed to, in order. */
    val subscriptions: MutableList<String> = CopyOnWriteArrayList()

    fun connectedClients(): List<String> = server.listConnectedClients().map { it.clientID }

    fun start(): Broker {
        val (keys, cert) = StandInCa.issue("broker", HOST)
        val trust = StandInCa.trustManagers().first() as X509TrustManager
        val recording = object : X509TrustManager by trust {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                trust.checkClientTrusted(chain, authType)
                clientCertificates += chain[0].subjectX500Principal.name
            }
        }
        val ssl = SslContextBuilder.forServer(keys.private, cert).trustManager(recording).clientAuth(ClientAuth.REQUIRE).build()
        val props = Properties().apply {
            put("host", HOST); put("port", "disabled"); put("ssl_port", PORT.toString()); put("need_client_auth", "true")
            put("allow_anonymous", "true"); put("persistence_enabled", "false"); put("telemetry_enabled", "false")
            put("immediate_buffer_flush", "true")
        }
        server.startServer(MemoryConfig(props), listOf(Presence()), { ssl }, null, null)
        return this
    }

    fun publish(topic: String, payload: String) {
        val msg = MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_MOST_ONCE).retained(false)
            .payload(Unpooled.copiedBuffer(payload, Charsets.UTF_8)).build()
        server.internalPublish(msg, "aws-iot")
    }

    /** The lifecycle events AWS IoT publishes for every client. */
    private inner class Presence : AbstractInterceptHandler() {
        override fun getID() = "presence"
        private val online = ConcurrentHashMap.newKeySet<String>()

        override fun onConnect(msg: InterceptConnectMessage) {
            if (online.add(msg.clientID)) event("connected", msg.clientID)
        }
        override fun onDisconnect(msg: InterceptDisconnectMessage) = gone(msg.clientID)
        override fun onConnectionLost(msg: InterceptConnectionLostMessage) = gone(msg.clientID)
        private fun gone(clientId: String) {
            if (online.remove(clientId)) event("disconnected", clientId)
        }
        override fun onSessionLoopError(error: Throwable) {}
        override fun onSubscribe(msg: InterceptSubscribeMessage) {
            subscriptions += msg.topicFilter
        }

        /**
         * The event carries only clientId, timestamp and eventType, while AWS IoT's presence
         * events also carry fields such as principalIdentifier, sessionIdentifier and
         * versionNumber.
         */
        private fun event(type: String, clientId: String) = publish(
            "\$aws/events/presence/$type/$clientId",
            """{"clientId":"$clientId","timestamp":${System.currentTimeMillis()},"eventType":"$type"}""",
        )
    }

    companion object {
        /** The broker's port: the one the AWS SDK puts in its URL. */
        const val PORT = 8883

        /** The broker's host name, from the hosts file the JVM resolves names with. */
        val HOST: String by lazy {
            File(checkNotNull(System.getProperty("jdk.net.hosts.file")) { "no hosts file (jdk.net.hosts.file)" }).readLines()
                .flatMap { it.substringBefore('#').trim().split(Regex("\\s+")).drop(1) }
                .first { it.endsWith(SUFFIX) }
        }

        /** What /acl/user hands out as the server address: the SDK adds [SUFFIX]. */
        val PREFIX: String get() = HOST.removeSuffix(SUFFIX)

        private const val SUFFIX = ".iot.us-west-2.amazonaws.com"

        /** The broker of this test run, started on first use. */
        val shared: Broker by lazy { Broker().start() }
    }
}
