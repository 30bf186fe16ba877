package stubs.backend

import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The one-time-code sign-in, over HTTPS as the app sends it, against the backend stand-in. */
class BackendSignInTest {

    private val backend = Backend().start()
    private val client = OkHttpClient()
    private val json = Moshi.Builder().build().adapter(Any::class.java)

    @After
    fun tearDown() = backend.shutdown()

    @Suppress("UNCHECKED_CAST")
    private fun graphQl(operation: String, variables: Map<String, Any?>, token: String? = null): Map<String, Any?> {
        val body = json.toJson(mapOf("operationName" to operation, "variables" to variables, "query" to "mutation $operation"))
        val request = Request.Builder().url("https://${backend.host}/graphql/v1/query")
            .post(body.toRequestBody("application/json".toMediaType()))
            .apply { if (token != null) header("Authorization", "Bearer $token") }
            .build()
        return client.newCall(request).execute().use { json.fromJson(it.body!!.string()) as Map<String, Any?> }
    }

    @Suppress("UNCHECKED_CAST")
    private fun Any?.at(vararg path: Any): Any? = path.fold(this) { node, key ->
        if (key is Int) (node as List<Any?>)[key] else (node as Map<String, Any?>)[key]
    }

    private fun signIn(email: String, code: String) = graphQl(
        "UserSigninOTP",
        mapOf(
            "input" to mapOf("credentials" to mapOf("email" to email, "otp" to code), "language" to "en"),
            "updateDeviceInput2" to mapOf("params" to DEVICE),
            "omniGetBeforeVehicleCacheInput2" to emptyMap<String, Any>(),
        ),
    )

    @Test
    fun `a requested code signs the user in once and a wrong code is refused`() {
        val email = "driver@mail.example"
        graphQl("UserRequestOtp", mapOf("input" to mapOf("otp" to mapOf("email" to email, "platform" to "android", "country" to "US"))))
        val code = backend.state.codes.getValue(email).code

        val refused = signIn(email, if (code == "000000") "111111" else "000000")
        assertEquals("incorrect otp", refused.at("errors", 0, "message").toString().lowercase())
        assertNull(refused["data"])

        val signedIn = signIn(email, code)
        val token = signedIn.at("data", "signInUser", "token") as String
        assertEquals(email, signedIn.at("data", "signInUser", "user", "email"))
        assertEquals(signedIn.at("data", "signInUser", "user", "id"), signedIn.at("data", "updateDevice", "device", "userId"))

        val checked = graphQl(
            "CheckSession",
            mapOf(
                "input" to mapOf("token" to token),
                "updateDeviceInput2" to mapOf("params" to DEVICE),
                "omniGetBeforeVehicleCacheInput2" to emptyMap<String, Any>(),
            ),
        )
        assertEquals("US", checked.at("data", "checkSessionToken", "user", "country"))
        assertEquals("incorrect otp", signIn(email, code).at("errors", 0, "message").toString().lowercase())
    }

    private companion object {
        val DEVICE = mapOf(
            "uniqueId" to "device-1", "osVersion" to "15", "platform" to "android",
            "appVersion" to "1.0", "environment" to "release",
        )
    }
}
