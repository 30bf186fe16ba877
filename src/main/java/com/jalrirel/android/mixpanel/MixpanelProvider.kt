/*
 * Contract for obtaining a Mixpanel instance from an application context, a token and initial
 * super properties.
 */
package com.jalrirel.android.mixpanel

import android.content.Context
import com.jalrirel.android.framework.controller.Arguments
import org.json.JSONObject

interface MixpanelProvider {
    fun get(applicationContext: Context, mixpanelInit: MixpanelInit): Mixpanel

    data class MixpanelInit(
            val token: String,
            val initialSuperProps: Arguments
    ) {
        /**
         * Rebuilt from the arguments on every read.
         */
        val initialSuperPropsJson: JSONObject
            get() = initialSuperProps.toJson()
    }
}
