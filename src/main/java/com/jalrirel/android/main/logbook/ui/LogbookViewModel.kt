/*
 * Contract for the logbook screens: the view model publishes State values and receives two events,
 * a scroll to the list's end and a change to the logbook items. Only WithLogs carries data, namely
 * the vin, the items, the current page and whether more are loading.
 */
package com.jalrirel.android.main.logbook.ui

import com.jalrirel.android.framework.viewmodel.Stateful
import com.jalrirel.android.main.logbook.models.LogbookItem

interface LogbookViewModel : Stateful<LogbookViewModel.State> {
    sealed class State {
        object Loading : State()
        data class WithLogs(
            val vin: String,
            val logbookItems: List<LogbookItem>,
            val currentPage: Int,
            val loadingMore: Boolean
        ) : State()
        object NetworkError : State()
        object NoLogs : State()
        object NoVehicle : State()
    }

    fun onScrollBottom()
    fun onLogbookItemsChanged()
}
