package com.jalrirel.android.onboarding.resolveuser

import com.jalrirel.android.user.User

interface SplashScreenUserHelper {

	data class Response(
		val user: User,
		val source: UserSource
	)

	enum class UserSource {
		EXISTING_SESSION,
		LOGIN,
		REGISTRATION;

		val isRegistration
			get() = this == REGISTRATION
	}

	/**
	 * Returns the user together with the path that produced it, or null when no user was resolved.
	 */
	suspend fun resolveUser(): Response?

}
