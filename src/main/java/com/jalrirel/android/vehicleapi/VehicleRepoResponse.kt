/*
 * Wraps a repository result as either a payload tagged with its source (API, cache or storage) or
 * a failure: nothing found, or an exception.
 */
package com.jalrirel.android.vehicleapi

sealed class VehicleRepoResponse<out T> {
	data class Successful<T>(
		val payload: T,
		val source: Source
	) : VehicleRepoResponse<T>() {
		enum class Source {
			API,
			CACHE,
			STORAGE
		}
	}

	sealed class Unsuccessful<T> : VehicleRepoResponse<T>() {
		class NoneFound<T> : Unsuccessful<T>()
		class Error<T>(val exception: Exception) : Unsuccessful<T>()
	}

	val payloadIfSuccessful: T?
		get() = (this as? Successful<T>)?.payload

	/**
	 * Throws for every Unsuccessful case, and also for a Successful whose payload is itself null.
	 */
	fun requireValue(): T = payloadIfSuccessful ?: throw IllegalStateException("No payload available!")

	companion object {

	}
}
