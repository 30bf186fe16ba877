package com.jalrirel.android.mixpanel

import android.content.Context
import com.jalrirel.android.logger.LogManager
import com.jalrirel.android.mixpanel.internal.MixpanelAPIWrapper
import com.jalrirel.android.mixpanel.internal.MixpanelImpl
import com.jalrirel.android.mixpanel.internal.withLoggingDecorator
import com.jalrirel.android.store.ServerOverrideStore
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

/**
 * Events of the production app (server setting Prod, or no override) go to the "ProdMixpanelToken"
 * project; those of dev and custom servers to the "InternalMixpanelToken" one.
 */
val mixpanelModule = DI.Module("MixpanelModule") {
    bind<Mixpanel>() with singleton {
        val server = instance<ServerOverrideStore>().server
        val isProduction = server == ServerOverrideStore.Server.Prod || server == ServerOverrideStore.Server.Disabled
        val token = instance<String>(tag = if (isProduction) "ProdMixpanelToken" else "InternalMixpanelToken")
        val api = MixpanelAPI.getInstance(instance<Context>(), token, false)
        MixpanelImpl(MixpanelAPIWrapper.Impl(api).withLoggingDecorator(LogManager.getLogger()))
    }
}
