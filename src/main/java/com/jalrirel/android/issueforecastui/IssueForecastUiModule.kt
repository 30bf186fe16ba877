/*
 * Registers the Kodein bindings for the issue forecast UI on top of the imported API module. The
 * dialog helper gets a fresh instance on each lookup through provider. The view model is bound
 * through androidxViewModel with an Activity context, which supplies the launch arguments.
 */
package com.jalrirel.android.issueforecastui

import android.app.Activity
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.extensions.androidxViewModel
import com.jalrirel.android.extensions.defaultViewModelDispatcher
import com.jalrirel.android.issueforecast.issueForecastApiModule
import com.jalrirel.android.issueforecastui.internal.DisclaimerDialogHelper
import com.jalrirel.android.issueforecastui.internal.IssueForecastViewModel
import com.jalrirel.android.persistence.PersistenceService
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

val IssueForecastUiModule = DI.Module("IssueForecastUiModule") {

    import(issueForecastApiModule)

    bind<DisclaimerDialogHelper>() with provider {
        DisclaimerDialogHelper(instance<PersistenceService>())
    }

    bind<IssueForecastViewModel>() with androidxViewModel<Activity, IssueForecastViewModel.Impl> {
        IssueForecastViewModel.Impl(
                defaultViewModelDispatcher(),
                instance(),
                context.getPrimitiveArgs()["VIN_KEY"] as String
        )
    }
}
