/*
 * Kodein module that wires the issue forecast feature. It pulls in the API module's bindings, then
 * builds a view model from the repository and a VIN read from the arguments. A disclaimer helper
 * is created fresh on each lookup, and one engagement service is shared.
 */
package com.jalrirel.android.issueforecast

import com.jalrirel.android.framework.viewmodel.viewModel
import com.jalrirel.android.issueforecast.internal.IssueForecastEngagementService
import com.jalrirel.android.issueforecast.internal.api.IssueForecastApiModule
import com.jalrirel.android.issueforecast.internal.api.repo.IssueForecastRepository
import com.jalrirel.android.issueforecast.internal.ui.DisclaimerDialogHelper
import com.jalrirel.android.issueforecast.internal.ui.viewmodels.DefaultIssueForecastViewModel
import com.jalrirel.android.issueforecast.internal.ui.viewmodels.IssueForecastViewModel
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val IssueForecastModule = DI.Module("IssueForecastModule") {
    import(IssueForecastApiModule)

    // provider builds a new helper on every injection, so instances are never shared.
    bind<DisclaimerDialogHelper>() with provider { DisclaimerDialogHelper(instance()) }

    // Creation fails with IllegalArgumentException when VIN_KEY is absent or not a String.
    bind<IssueForecastViewModel>() with viewModel {
        val repo: IssueForecastRepository = instance()
        // The VIN must be passed in the activity arguments
        val vin = arguments.raw["VIN_KEY"] as? String
            ?: throw IllegalArgumentException(
                "Expected key VIN_KEY of type ${String::class.java} in arguments $arguments"
            )
        DefaultIssueForecastViewModel(repo, vin)
    }

    // singleton creates the service once and reuses it for every later lookup in this container.
    bind<IssueForecastEngagementService>() with singleton { IssueForecastEngagementService(instance()) }
}
