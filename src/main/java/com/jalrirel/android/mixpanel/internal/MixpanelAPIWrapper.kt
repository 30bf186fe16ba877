/*
 * Defines the analytics calls the app makes to Mixpanel, with two implementations: Impl forwards
 * each call to MixpanelAPI and flushes, and LoggingDecorator writes a debug line under the
 * MIXPANEL tag before delegating to another wrapper. The interface is sealed, so these are the
 * only two implementations. Stacking LoggingDecorator over Impl logs first, then sends. Both pass
 * their arguments through unchanged.
 */
package com.jalrirel.android.mixpanel.internal

import com.jalrirel.android.logger.Logger
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

sealed interface MixpanelAPIWrapper {
    fun identify(universalUuid: String)

    fun incrementPeopleProp(name: String, amount: Double)

    fun registerInitialPeopleProps(json: JSONObject)

    fun registerInitialSuperProps(json: JSONObject)

    fun trackEvent(eventName: String, meta: JSONObject)

    fun updatePeopleProp(name: String, value: Any)

    fun updateSuperProp(json: JSONObject)

    /**
     * Every method makes its Mixpanel call and then calls flush(), so each identify, property
     * change or event is sent right away instead of waiting for the library's batched send.
     */
    class Impl(
        private val api: MixpanelAPI,
    ) : MixpanelAPIWrapper {
        override fun identify(universalUuid: String) = api.run {
            identify(universalUuid)
            flush()
        }

        override fun incrementPeopleProp(name: String, amount: Double) = api.run {
            people.increment(name, amount)
            flush()
        }

        override fun registerInitialPeopleProps(json: JSONObject) = api.run {
            // setOnce leaves people properties that already have a value untouched, so repeated
            // startup registration does not overwrite them.
            people.setOnce(json)
            flush()
        }

        override fun registerInitialSuperProps(json: JSONObject) = api.run {
            // Likewise sets only super properties that are not yet registered.
            registerSuperPropertiesOnce(json)
            flush()
        }

        override fun trackEvent(eventName: String, meta: JSONObject) = api.run {
            track(eventName, meta)
            flush()
        }

        override fun updatePeopleProp(name: String, value: Any) = api.run {
            people.set(name, value)
            flush()
        }

        override fun updateSuperProp(json: JSONObject) = api.run {
            registerSuperProperties(json)
            flush()
        }
    }

    class LoggingDecorator(
        private val base: MixpanelAPIWrapper,
        private val logger: Logger,
    ) : MixpanelAPIWrapper {
        /**
         * Derived from logger again on each access rather than stored.
         */
        private val taggedLogger: Logger
            get() = logger.tag("MIXPANEL")

        /**
         * In each expression-bodied method the log call runs first and then also delegates, so the
         * log line comes before the real call.
         */
        override fun identify(universalUuid: String) = taggedLogger.d("identifying user: $universalUuid")
            .also { base.identify(universalUuid) }

        override fun incrementPeopleProp(name: String, amount: Double) {
            // Names that match the sensitive list are not logged, but the call is still delegated.
            if (!name.keyContainsSensitiveInformation()) taggedLogger.d("incrementing people prop:\tname: $name\tamount: $amount")
            base.incrementPeopleProp(name, amount)
        }

        override fun registerInitialPeopleProps(json: JSONObject) =
            taggedLogger.d("registering initial people props: $json")
                .also { base.registerInitialPeopleProps(json) }

        override fun registerInitialSuperProps(json: JSONObject) =
            taggedLogger.d("registering initial super props: $json")
                .also { base.registerInitialSuperProps(json) }

        override fun trackEvent(eventName: String, meta: JSONObject) =
            taggedLogger.d("tracking event\tname: $eventName\tmeta: $meta")
                .also { base.trackEvent(eventName, meta) }

        override fun updatePeopleProp(name: String, value: Any) {
            if (!name.keyContainsSensitiveInformation()) taggedLogger.d("updating people prop:\tname: $name\tvalue: $value")
            base.updatePeopleProp(name, value)
        }

        override fun updateSuperProp(json: JSONObject) = taggedLogger.d("updating super props: $json")
            .also { base.updateSuperProp(json) }
    }
}
