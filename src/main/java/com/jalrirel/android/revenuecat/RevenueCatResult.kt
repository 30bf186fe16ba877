/*
 * Holds either a payload or a failure that records whether the user cancelled, plus an optional
 * message.
 */
package com.jalrirel.android.revenuecat

sealed class RevenueCatResult<T> {
	data class Successful<T>(val payload: T) : RevenueCatResult<T>()
	data class Unsuccessful<T>(
		val userCancelled: Boolean,
		val message: String?
	) : RevenueCatResult<T>()

	companion object {
		fun <T> successful(payload: T): RevenueCatResult<T> = Successful(payload)
		fun <T> unsuccessful(userCancelled: Boolean, message: String? = null): RevenueCatResult<T> =
			Unsuccessful(userCancelled, message)
	}

	/**
	 * Gives the payload for Successful and null for Unsuccessful, so a null payload cannot be told
	 * apart from a failure here.
	 */
	val payloadIfSuccessful: T?
		get() = (this as? Successful<T>)?.payload
}
