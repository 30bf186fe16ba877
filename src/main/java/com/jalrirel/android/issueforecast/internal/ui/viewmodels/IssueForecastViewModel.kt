/*
 * Defines the forecast screen's view model contract: an observable State plus a retry request.
 */
package com.jalrirel.android.issueforecast.internal.ui.viewmodels

import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.issueforecast.internal.IssueForecast

internal interface IssueForecastViewModel : Stateful<IssueForecastViewModel.State> {

    fun askedForRetry()

    /**
     * WithForecasts carries the loaded list; the other three states carry no data.
     */
    sealed class State {
        object Loading : State()
        data class WithForecasts(val forecasts: List<IssueForecast>) : State()
        object NetworkError : State()
        object NoneFound : State()
    }
}
