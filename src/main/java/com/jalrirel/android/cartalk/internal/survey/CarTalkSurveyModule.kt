/*
 * Registers the survey's dependencies with Kodein: the view model is built from a dispatcher and a
 * tracker, the tracker wraps a tracking endpoint, and the logic wraps a persistence service.
 */
package com.jalrirel.android.cartalk.internal.survey

import android.app.Activity
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.serialization.persistance.PersistenceService
import com.jalrirel.android.tracking.TrackingEndpoint
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val CarTalkSurveyModule = DI.Module("CarTalkSurveyModule") {

    bind<CarTalkSurveyViewModel>() with androidxViewModel {
        CarTalkSurveyViewModel.Impl(
            defaultViewModelDispatcher(),
            instance<CarTalkSurveyTracker>()
        )
    }

    // A provider binding builds a new tracker on every retrieval, so each view model construction
    // gets its own instance.
    bind<CarTalkSurveyTracker>() with provider {
        CarTalkSurveyTracker.TrackingEndpointImpl(
            instance<TrackingEndpoint>()
        )
    }

    bind<CarTalkSurveyLogic>() with provider {
        CarTalkSurveyLogic.Impl(
            instance<PersistenceService>()
        )
    }
}
