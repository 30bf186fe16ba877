/*
 * Declares the UI actions the logbook screens need: picking service types, problems, a log type or
 * a place, each handing the choice back through a callback, plus requests to create, update or
 * remove a log.
 */
package com.jalrirel.android.main.logbook.ui

import com.jalrirel.android.main.logbook.models.Log
import com.jalrirel.android.main.logbook.models.ServicePlace
import com.jalrirel.android.models.Money
import com.jalrirel.android.pullevent.models.Problem
import com.google.android.libraries.places.api.model.Place
import org.threeten.bp.Instant

interface LogEntryUIHelper {
    fun selectServiceType(types: List<ServiceTypeItem>, callback: (MutableList<ServiceTypeItem>) -> Unit)
    fun selectProblem(problems: List<Problem>, selectedProblems: (MutableList<Problem>) -> Unit)
    fun selectLogType(type: LogTypeItem, callback: (LogTypeItem) -> Unit)
    fun showPlacePicker(callback: (Place) -> Unit)
    /**
     * wasPlanned and cost are nullable, so a log can be requested without either value.
     */
    fun attemptCreateLog(time: Instant, description: String, wasPlanned: Boolean?, serviceTypes: List<String>,
                         servicePlace: ServicePlace, cost: Money?, title: String, problems: List<Problem>)
    fun attemptUpdateLog(log: Log)
    fun attemptRemoveLog(log: Log)
}
