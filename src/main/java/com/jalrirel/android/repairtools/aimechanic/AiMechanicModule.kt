/*
 * Registers the AI mechanic screen's dependencies in a Kodein module so they can be resolved from
 * the container. The view model is built from shared services plus an engagement object that comes
 * from the provider binding below.
 */
package com.jalrirel.android.repairtools.aimechanic

import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.repairtools.aimechanic.ui.AiMechanicEngagement
import com.jalrirel.android.repairtools.aimechanic.viewmodels.AiMechanicViewModel
import com.jalrirel.android.session.SessionClient
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val aiMechanicModule = DI.Module("AiMechanicModule") {
    // singleton builds the view model once, on first request, and hands that same instance to
    // every later caller, so it also keeps the one engagement it received at that first build.
    bind<AiMechanicViewModel>() with singleton {
        AiMechanicViewModel(
            device = instance<Device>(),
            dispatcher = defaultViewModelDispatcher(),
            sessionClient = instance<SessionClient>(),
            engagement = instance<AiMechanicEngagement>(),
            graphQlClient = instance<GraphQlClient>(),
            persistenceService = instance<PersistenceService>(),
            mixpanel = instance<Mixpanel>()
        )
    }
    // provider runs this block on each request, so every resolution yields a new engagement; only
    // the singleton above holds on to one instance.
    bind<AiMechanicEngagement>() with provider {
        AiMechanicEngagement(
            mixpanel = instance<Mixpanel>()
        )
    }
}
