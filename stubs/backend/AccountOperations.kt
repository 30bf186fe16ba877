// Part of the app's backend stand-in for the tests and the start (see Backend.kt): the account's
// REST paths, for the password reset that a mailed link starts.
package stubs.backend

import java.net.URLDecoder
import java.util.UUID

val accountRestRoutes: Map<String, RestCall.() -> Reply> = mapOf(
    // The stand-in sends no mail: the reset link goes to the console, where the mail would have gone.
    "DELETE /api/v2/password" to {
        val email = params["email"] ?: throw BackendError("email is missing")
        val user = state.users[email.lowercase()] ?: throw BackendError("No user with that e-mail", 404, "not_found")
        val token = UUID.randomUUID().toString().replace("-", "").also { state.resetTokens[it] = user.id }
        println("[backend] password reset link for $email: https://assets.example/reset_password?reset_password_token=$token")
        Reply(200, mapOf("status" to "DELETED"))
    },
    "POST /api/v2/password" to {
        val form = body.split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val userId = state.resetTokens[form["reset_password_token"]]
            ?: throw BackendError("Reset password token not found", 404, "not_found")
        val password = form["password"].orEmpty()
        if (password.length < 8) throw BackendError("Password is too short", 400, "bad_format")
        state.resetTokens.values.removeAll { it == userId }
        state.passwords[userId] = password
        val user = state.user(userId)!!
        Reply(200, mapOf("status" to "UPDATED", "data" to accountUser(user, state.newSession(user))))
    },
)

/** The user as the REST paths give it, with the session token that the reply opens. */
private fun accountUser(user: BackendState.User, token: String): Map<String, Any?> = mapOf(
    "id" to user.id,
    "name" to user.name,
    "email" to user.email,
    "authentication_token" to token,
    "universal_uuid" to user.universalUuid,
    "cancelation_token" to user.cancelationToken,
    "uso" to user.uso.uppercase(),
    "phone_number" to user.phoneNumber,
    "tier" to user.tier,
    "language" to user.language,
    "country" to user.country,
)
