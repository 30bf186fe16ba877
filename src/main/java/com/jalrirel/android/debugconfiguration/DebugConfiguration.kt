/*
 * Bundles the debug-time settings into one Moshi-serializable data class: an API URL choice
 * modelled as a sealed class, a subscription enum, a recalls enum and a boolean flag. Moshi
 * codegen handles the class itself, while the sealed ApiUrlType needs its own adapter factory that
 * maps the type tokens "prod" and "dev" to its subclasses.
 */
package com.jalrirel.android.debugconfiguration

import com.jalrirel.android.serialization.GenericTypeAdapterFactory

import com.squareup.moshi.JsonClass

/**
 * Codegen covers the two enums and the flag, but the sealed apiUrlType field can only be read or
 * written once ApiUrlType.Adapter is registered with Moshi.
 */
@JsonClass(generateAdapter = true)
data class DebugConfiguration(
    val apiUrlType: ApiUrlType,
    val subscriptionState: SubscriptionState,
    val recallsState: RecallsState,

    // Special debug settings
    val forceObdNotSupportedFlag: Boolean,
) {
    sealed class ApiUrlType {
        data object Prod : ApiUrlType()

        data object Dev : ApiUrlType()

        // Resolves the serialized type name to a subclass, falling back to Dev
        object Adapter : GenericTypeAdapterFactory<ApiUrlType>(
            valueType = ApiUrlType::class.java,
            defaultValue = Dev::class.java,
            typeTokenValueMap = mapOf(
                "prod" to Prod::class.java,
                "dev" to Dev::class.java
            )
        )
    }

    enum class SubscriptionState {
        NO_SUBSCRIPTION,
        ARR,
        EXP_IMMEDIATE_WINBACK,
        EXP_GOOGLE_WINBACK,
        RENEWING_MONTHLY,
        RENEWING_YEARLY,
    }

    enum class RecallsState {
        REAL,
        MOCK,
    }

    companion object {
        /**
         * Starting values are the Dev API, no subscription, MOCK recalls and the flag off.
         */
        val default = DebugConfiguration(
            apiUrlType = ApiUrlType.Dev,
            subscriptionState = SubscriptionState.NO_SUBSCRIPTION,
            recallsState = RecallsState.MOCK,
            forceObdNotSupportedFlag = false,
        )
    }
}
