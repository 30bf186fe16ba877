package com.jalrirel.android.session

import com.jalrirel.android.graphqlapi.internal.fragment.UserFragment

import org.kodein.di.bindings.NoArgBindingDI

import org.kodein.di.instance

import java.util.Locale

/**
 * Returns the cached user's country, if any.
 */
val SessionClient.country: String?
    get() = cachedSession?.user?.country

/**
 * Returns if user is Omni Restricted.
 */
val SessionClient.disableOmni: Boolean
    get() = isOmniRestrictedEmail()

/**
 * Returns the cached user's language, if any.
 */
val SessionClient.language: String?
    get() = cachedSession?.user?.language

/**
 * Returns the user's tier.
 */
val SessionClient.tier: User.Tier?
    get() = cachedSession?.user?.tier

@JvmName("getTierOf")
fun SessionClient.getTier(): User.Tier? = tier

/**
 * Returns the session's userId.
 */
val Session.userId: Int
    get() {
        return user.id
    }

/**
 * Returns the user's uso state.
 */
val SessionClient.usoState: UsoState?
    get() = cachedSession?.user?.uso

/**
 * Returns true if the cached user has an Omni restricted email.
 */
fun SessionClient.isOmniRestrictedEmail(): Boolean {
    // Comparing with true maps a missing session or user to false.
    return cachedSession?.user?.isOmniRestrictedEmail() == true
}

/**
 * Provides a session if they are logged in, otherwise an exception is thrown.
 *
 * @return The session associated with the current context's direct DI.
 * @throws IllegalStateException if no session is available.
 */
fun NoArgBindingDI<*>.requireSession(): Session {
    // SessionClient is looked up from DI on every call, so this reads its current cached session.
    return directDI.instance<SessionClient>().requireSession()
}

/**
 * Transform the network user to local.
 *
 * @param authToken String representing the authentication token for the user.
 * @param usoState [UsoState] indicating the USO status of the user.
 *
 * @return A local [User] object.
 */
fun UserFragment.toLocalUser(
    authToken: String,
    usoState: UsoState,
): User {
    // The auth token and USO state come from the parameters, not from this fragment.
    return User(
        id = id,
        name = name,
        email = email,
        authenticationToken = authToken,
        universalUuid = this.universalUuid,
        cancelationToken = cancelationToken,
        uso = usoState,
        phoneNumber = phoneNumber,
        tier = User.Tier.valueOfOrConsumer(value = tier),
        language = language,
        country = country
    )
}

/**
 * Converts a String to UsoState.
 *
 * @return returns UsoState object.
 */
fun String.toUsoState(): UsoState {
    return try {
        // Locale.ROOT keeps locale-specific case rules, such as Turkish dotted I, from producing a
        // string that matches no enum name.
        UsoState.valueOf(uppercase(Locale.ROOT))
    } catch (e: IllegalArgumentException) {
        // An unknown, misspelled or empty value maps to UNAVAILABLE instead of throwing.
        UsoState.UNAVAILABLE
    }
}
