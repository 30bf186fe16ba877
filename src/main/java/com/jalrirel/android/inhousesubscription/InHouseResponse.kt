package com.jalrirel.android.inhousesubscription

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException

sealed class InHouseResponse<T> {
    /**
     * Null for any failure, so callers needing the reason must match Unsuccessful.
     */
    val valueIfAvailable: T?
        get() = when (this) {
            is Successful<T> -> value
            is Unsuccessful<T> -> null
        }

    /**
     * Construction is limited to this module, through the factories below.
     */
    data class Successful<T> internal constructor(val value: T) : InHouseResponse<T>()

    data class Unsuccessful<T>(val reason: Reason, val exception: Exception?) : InHouseResponse<T>() {
        enum class Reason {
            NETWORK_ERROR, CODE_NOT_FOUND, CODE_ALREADY_TAKEN, UPSTREAM_ERROR, UNKNOWN
        }
    }

    companion object {
        val Exception.isNetworkError: Boolean get() = this is NetworkException

        /**
         * NOT_FOUND means a missing code, BAD_FORMAT a code already taken and UNPROCESSABLE an
         * upstream error; an exception matching none of these checks fits no specific reason.
         */
        val Exception.isCodeNotFoundError: Boolean get() = this is ApiException && type == ApiException.Type.NOT_FOUND

        val Exception.isCodeAlreadyTakenError: Boolean get() = this is ApiException && type == ApiException.Type.BAD_FORMAT

        val Exception.isUpstreamError: Boolean get() = this is ApiException && type == ApiException.Type.UNPROCESSABLE

        internal fun fromCreatedSubscription(
            sub: InHouseSubscription
        ): Successful<InHouseSubscription> = Successful(sub)

        internal fun fromSubscriptionList(
            subs: List<InHouseSubscription>
        ): Successful<List<InHouseSubscription>> = Successful(subs)
    }
}
