// Part of the app's backend stand-in for the tests and the start (see Backend.kt): the endpoints it
// answers, each from what it was sent and the in-memory BackendState. A later part adds its GraphQL
// operations to graphQlOperations and its REST paths to restRoutes.
package stubs.backend

/** A refused request: a GraphQL error with this message, or a REST error reply with [status] and [type]. */
class BackendError(message: String, val status: Int = 400, val type: String = "bad_request") : Exception(message)

/**
 * One GraphQL request: its variables and the user of its session. That user comes from the bearer
 * token, or from a sign-in or session check earlier in the same operation.
 */
class GraphQlCall(val state: BackendState, val variables: Map<String, Any?>, var user: BackendState.User?)

/**
 * One REST request: the bearer token and the body, as sent, and its parameters: the query's and
 * those that the route names in braces (`vehicles/{id}`).
 */
class RestCall(val state: BackendState, val token: String?, val body: String, val params: Map<String, String> = emptyMap())

/** A REST reply: the status and the JSON body (none when null). */
class Reply(val status: Int, val json: Any?)

/** By the operation name that the app sends; each returns the operation's "data" object. */
val graphQlOperations: Map<String, GraphQlCall.() -> Map<String, Any?>> = mapOf<String, GraphQlCall.() -> Map<String, Any?>>(
    "UserRequestOtp" to { mapOf("requestOtp" to requestOtp(obj("input").obj("otp"))) },
    "UserSigninOTP" to {
        mapOf(
            "signInUser" to signInUser(obj("input")),
            "updateDevice" to updateDevice(obj("updateDeviceInput2")),
            "omniGetBeforeVehicleCache" to beforeVehicleCache(),
        )
    },
    "CheckSession" to {
        mapOf(
            "checkSessionToken" to checkSessionToken(obj("input")),
            "updateDevice" to updateDevice(obj("updateDeviceInput2")),
            "omniGetBeforeVehicleCache" to beforeVehicleCache(),
        )
    },
    "UpdateDevice" to { mapOf("updateDevice" to updateDevice(obj("input"))) },
) + settingsGraphQlOperations + vehicleGraphQlOperations +
    diagGraphQlOperations + premiumGraphQlOperations +
    maintenanceGraphQlOperations +
    repairToolsGraphQlOperations +
    servicesGraphQlOperations +
    feedbackGraphQlOperations +
    issueForecastGraphQlOperations +
    omniGraphQlOperations

/** By "METHOD /path" as the app calls it; REST paths lie under /api/v2/. */
val restRoutes: Map<String, RestCall.() -> Reply> = mapOf<String, RestCall.() -> Reply>(
    "GET /api/v2/session" to { Reply(200, mapOf("status" to "FOUND", "data" to restUser(requireUser()))) },
    "DELETE /api/v2/session" to {
        requireUser()
        state.sessions.remove(token)
        Reply(200, mapOf("status" to "DELETED"))
    },
    "POST /logs" to {
        state.logs += body
        Reply(202, null)
    },
) + vehicleRestRoutes + accountRestRoutes + sensorRestRoutes + diagRestRoutes + mainRestRoutes +
    premiumRestRoutes +
    maintenanceRestRoutes +
    mainPullRestRoutes +
    servicesRestRoutes + findMechanicRestRoutes +
    pushRestRoutes +
    backgroundRestRoutes

/** How long a one-time code may be used after it was issued. */
private const val CODE_LIFETIME_MILLIS = 15 * 60 * 1000L

private val DEVICE_FIELDS =
    listOf("appVersion", "environment", "model", "notificationId", "osVersion", "platform", "uniqueId", "userId")

private fun GraphQlCall.requestOtp(otp: Map<String, Any?>): Map<String, Any?> {
    val email = otp.string("email")
    state.userOrNew(email, otp["language"] as String?, otp["country"] as String?)
    // The stand-in sends no mail: the code goes to the console, where the mail would have gone.
    println("[backend] one-time code for $email: ${state.newCode(email)}")
    return mapOf("status" to "sent")
}

private fun GraphQlCall.signInUser(input: Map<String, Any?>): Map<String, Any?> {
    val credentials = input.obj("credentials")
    val email = credentials.string("email").lowercase()
    val issued = state.codes[email]
    if (issued == null || issued.code != credentials.string("otp")) throw BackendError("Incorrect OTP")
    if (System.currentTimeMillis() - issued.issuedAtMillis > CODE_LIFETIME_MILLIS) throw BackendError("OTP has expired")
    state.codes.remove(email)
    val user = state.users.getValue(email)
    updateLocale(user, input["language"], input["country"])
    this.user = user
    return mapOf("user" to userFragment(user), "uso" to user.uso, "token" to state.newSession(user))
}

private fun GraphQlCall.checkSessionToken(input: Map<String, Any?>): Map<String, Any?> {
    val user = state.userOfToken(input.string("token")) ?: throw BackendError("Not authenticated")
    updateLocale(user, input["language"], input["country"])
    this.user = user
    return mapOf("user" to userFragment(user), "uso" to user.uso)
}

/** Records the device under the call's user and gives it back as the server now holds it. */
internal fun GraphQlCall.updateDevice(input: Map<String, Any?>): Map<String, Any?> {
    val user = user ?: throw BackendError("Not authenticated")
    val params = input.obj("params")
    val device = params + ("userId" to user.id)
    state.devices[params.string("uniqueId")] = device
    return mapOf("device" to mapOf("__typename" to "Device") + DEVICE_FIELDS.associateWith { device[it] })
}

/** The sensor instructions to send before a vehicle is known, for each sensor kind (OmniOperations.kt). */
private fun beforeVehicleCache(): Map<String, Any?> = mapOf("beforeVehicleCache" to omniBeforeVehicleCache())

private fun updateLocale(user: BackendState.User, language: Any?, country: Any?) {
    (language as String?)?.let { user.language = it }
    (country as String?)?.let { user.country = it }
}

internal fun userFragment(user: BackendState.User): Map<String, Any?> = mapOf(
    "__typename" to "User",
    "id" to user.id,
    "name" to user.name,
    "phoneNumber" to user.phoneNumber,
    "universalUuid" to user.universalUuid,
    "email" to user.email,
    "cancelationToken" to user.cancelationToken,
    "tier" to user.tier,
    "language" to user.language,
    "country" to user.country,
)

private fun RestCall.requireUser(): BackendState.User =
    state.userOfToken(token) ?: throw BackendError("Not authenticated", 401, "not_authenticated")

private fun RestCall.restUser(user: BackendState.User): Map<String, Any?> = mapOf(
    "id" to user.id,
    "name" to user.name,
    "email" to user.email,
    "authentication_token" to token,
    "universal_uuid" to user.universalUuid,
    "phone_number" to user.phoneNumber,
)

private fun GraphQlCall.obj(name: String): Map<String, Any?> = variables.obj(name)

@Suppress("UNCHECKED_CAST")
internal fun Map<String, Any?>.obj(name: String): Map<String, Any?> =
    this[name] as? Map<String, Any?> ?: throw BackendError("$name is missing")

private fun Map<String, Any?>.string(name: String): String =
    this[name] as? String ?: throw BackendError("$name is missing")
