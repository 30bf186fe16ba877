/*
 * Lazily builds one Mixpanel wrapper around the library's API object and keeps it for the
 * application's lifetime. The first get call creates it, and onApplicationStopped flushes it if it
 * exists.
 */
package com.jalrirel.android.mixpanel.internal

import android.content.Context
import com.jalrirel.android.ApplicationLifecycleBound
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.MixpanelProvider
import com.mixpanel.android.mpmetrics.MixpanelAPI

internal class MixpanelProviderImpl : MixpanelProvider, ApplicationLifecycleBound {
    private var mixpanel: MixpanelImpl? = null

    // The library keeps one instance per token and application context
    private fun MixpanelProvider.MixpanelInit.getFreshApi(context: Context): MixpanelAPI =
        MixpanelAPI.getInstance(context, token, initialSuperPropsJson, false)

    private fun refreshMixpanelInstance(context: Context, mixpanelInit: MixpanelProvider.MixpanelInit) {
        mixpanel = MixpanelImpl(
                apiWrapper = MixpanelAPIWrapper.Impl(mixpanelInit.getFreshApi(context))
        )
    }

    override fun get(applicationContext: Context, mixpanelInit: MixpanelProvider.MixpanelInit): Mixpanel {
        // Only the first call's context and init are used; later calls get the cached instance
        // even if they pass a different token or properties.
        if (mixpanel == null) {
            refreshMixpanelInstance(applicationContext, mixpanelInit)
        }

        return mixpanel as Mixpanel
    }

    override fun onApplicationStarted() {
    }

    override fun onApplicationStopped() {
        // Nothing is flushed when get was never called.
        mixpanel?.flush()
    }
}
