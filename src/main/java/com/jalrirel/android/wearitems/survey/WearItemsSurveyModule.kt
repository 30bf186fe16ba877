/*
 * Registers the survey dialog view model with Kodein, building Impl through the viewModel binding
 * helper with a resolved TrackingEndpoint.
 */
package com.jalrirel.android.wearitems.survey

import com.jalrirel.android.extensions.viewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val WearItemsSurveyModule = DI.Module("WearItemsSurveyModule") {
    bind<WearItemsSurveyDialogViewModel>() with viewModel { WearItemsSurveyDialogViewModel.Impl(instance()) }
}
