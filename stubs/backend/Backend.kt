// The app's backend stand-in, for the tests and the start: not the real service. One local HTTPS
// server on 127.0.0.1 (MockWebServer with its own dispatcher) that keeps users, one-time codes,
// sessions, devices and log lines in memory (BackendState) and answers the app's GraphQL operations
// and REST paths (Operations.kt) from what they send. An endpoint it lacks gets a 404 or a GraphQL
// error naming it, and a line on the console.
package stubs.backend

import com.squareup.moshi.Moshi
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.util.logging.Level
import java.util.logging.Logger

class Backend {

    /** With the system property stubs.backend.services (the start sets it) naming the services' data file, loaded. */
    val state = BackendState().apply { System.getProperty("stubs.backend.services")?.let { loadServices(File(it)) } }

    private val server = MockWebServer().also {
        it.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
    }

    /**
     * The app's server setting for this server, `ServerOverrideStore.Server.Custom(host)`: the app
     * puts `https://` before it.
     */
    val host: String get() = "127.0.0.1:${server.port}"

    fun start(): Backend {
        server.useHttps(serverCertificates.sslSocketFactory(), false)
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        println("[backend] serving https://$host")
        return this
    }

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse = synchronized(state) {
        if (state.unreachable) return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
        val path = request.requestUrl?.encodedPath.orEmpty()
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
        val body = request.body.readUtf8()
        if (request.method == "POST" && path == GRAPHQL_PATH) graphQl(body, token)
        else rest("${request.method} $path", token, body, request.requestUrl?.let { url -> url.queryParameterNames.associateWith { url.queryParameter(it).orEmpty() } }.orEmpty())
    }

    @Suppress("UNCHECKED_CAST")
    private fun graphQl(body: String, token: String?): MockResponse {
        val request = json.fromJson(body) as Map<String, Any?>
        val name = request["operationName"] as String?
        val operation = graphQlOperations[name] ?: return graphQlError("The backend stand-in has no operation $name")
            .also { println("[backend] no GraphQL operation $name") }
        val call = GraphQlCall(state, request["variables"] as Map<String, Any?>? ?: emptyMap(), state.userOfToken(token))
        return try {
            reply(200, mapOf("data" to call.operation()))
        } catch (e: BackendError) {
            graphQlError(e.message.orEmpty())
        }
    }

    private fun rest(route: String, token: String?, body: String, query: Map<String, String>): MockResponse {
        val (handler, pathParams) = restRoutes[route]?.let { it to emptyMap<String, String>() } ?: routeWithParams(route)
            ?: return reply(404, error("no_such_route", "No route $route")).also { println("[backend] no route $route") }
        return try {
            RestCall(state, token, body, query + pathParams).handler().let { reply(it.status, it.json) }
        } catch (e: BackendError) {
            reply(e.status, error(e.type, e.message.orEmpty()))
        }
    }

    /** The route whose `{name}` segments match the request's, and those segments by name. */
    private fun routeWithParams(route: String): Pair<RestCall.() -> Reply, Map<String, String>>? {
        val segments = route.split('/')
        return restRoutes.entries.firstNotNullOfOrNull { (pattern, handler) ->
            val parts = pattern.split('/')
            if (parts.size != segments.size || '{' !in pattern) return@firstNotNullOfOrNull null
            val params = mutableMapOf<String, String>()
            for ((part, segment) in parts.zip(segments)) {
                if (part.startsWith('{') && part.endsWith('}')) params[part.trim('{', '}')] = segment
                else if (part != segment) return@firstNotNullOfOrNull null
            }
            handler to params
        }
    }

    private fun graphQlError(message: String) =
        reply(200, mapOf("data" to null, "errors" to listOf(mapOf("message" to message))))

    private fun error(type: String, message: String) =
        mapOf("status" to "ERROR", "error" to mapOf("type" to type, "message" to message))

    private fun reply(status: Int, body: Any?) = MockResponse().setResponseCode(status).apply {
        if (body != null) setHeader("Content-Type", "application/json").setBody(json.toJson(body))
    }

    private companion object {
        const val GRAPHQL_PATH = "/graphql/v1/query"

        val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

        /**
         * One certificate per JVM, kept in a system property: tests under Robolectric load this class
         * again in their sandbox, and each copy must serve the certificate that the trust store holds.
         */
        val certificate: HeldCertificate = System.getProperty(CERTIFICATE_PROPERTY)?.let { HeldCertificate.decode(it) }
            ?: HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()
                .also { System.setProperty(CERTIFICATE_PROPERTY, it.certificatePem() + it.privateKeyPkcs8Pem()) }

        val serverCertificates: HandshakeCertificates = HandshakeCertificates.Builder().heldCertificate(certificate).build()

        /**
         * The app builds its HTTP clients with the platform's default trust, and its server setting
         * always speaks HTTPS: this process's default trust store becomes this server's certificate.
         */
        init {
            Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
            val store = KeyStore.getInstance("PKCS12").apply {
                load(null, null)
                setCertificateEntry("backend", certificate.certificate)
            }
            val file = File.createTempFile("backend-trust", ".p12").apply { deleteOnExit() }
            file.outputStream().use { store.store(it, TRUST_STORE_PASSWORD.toCharArray()) }
            System.setProperty("javax.net.ssl.trustStore", file.path)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD)
        }

        const val TRUST_STORE_PASSWORD = "backend"

        const val CERTIFICATE_PROPERTY = "stubs.backend.certificate"
    }
}
