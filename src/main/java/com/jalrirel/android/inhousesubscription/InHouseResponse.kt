/*
 * Models the outcome of an in-house subscription call as either a Successful value or an
 * Unsuccessful reason with an optional exception. The companion's predicates classify exceptions
 * by type. Its internal factories are how this module builds successes, because the Successful
 * constructor is internal.
 */
package com.jalrirel.android.inhousesubscription

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException

sealed class InHouseResponse<T> {
    /**
     * Returns the wrapped value for Successful and null for Unsuccessful; the when needs no else
     * branch because the class is sealed.
     */
    val valueIfAvailable: T?
        get() = when (this) {
            is Successful<T> -> value
            is Unsuccessful<T> -> null
        }

    data class Successful<T> internal constructor(val value: T) : InHouseResponse<T>()

    data class Unsuccessful<T>(val reason: Reason, val exception: Exception?) : InHouseResponse<T>() {
        enum class Reason {
            NETWORK_ERROR, CODE_NOT_FOUND, CODE_ALREADY_TAKEN, UPSTREAM_ERROR, UNKNOWN
        }
    }

    companion object {
        fun isNetworkError(e: Exception): Boolean = e is NetworkException

        fun isCodeNotFoundError(e: Exception): Boolean = e is ApiException && e.type == ApiException.Type.NOT_FOUND

        /**
         * An ApiException of type BAD_FORMAT counts as code-already-taken here.
         */
        fun isCodeAlreadyTakenError(e: Exception): Boolean = e is ApiException && e.type == ApiException.Type.BAD_FORMAT

        fun isUpstreamError(e: Exception): Boolean = e is ApiException && e.type == ApiException.Type.UNPROCESSABLE

        internal fun fromCreatedSubscription(
            sub: InHouseSubscription
        ): Successful<InHouseSubscription> = Successful(sub)

        internal fun fromSubscriptionList(
            subs: List<InHouseSubscription>
        ): Successful<List<InHouseSubscription>> = Successful(subs)
    }
}
