/*
 * Declares the suspending UI steps used to build and change logbook entries. These steps cover
 * picking a service place, a log type, service types and problems, then creating, updating or
 * removing a log. Each step takes the hosting activity. The place and problem pickers also take a
 * CoroutineContractLauncher for their activity results. The nullable suggested arguments are
 * handed to the pickers and may be absent.
 */
package com.jalrirel.android.logbook

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.logbookapi.models.Log
import com.jalrirel.android.logbookapi.models.Problem
import com.jalrirel.android.logbookapi.models.ServicePlace
import com.jalrirel.android.models.Money
import com.google.android.libraries.places.api.model.Place
import java.time.Instant

interface LogEntryUIHelper {
    suspend fun showPlacePicker(activity: AppCompatActivity, launcher: CoroutineContractLauncher<Intent, ActivityResult>): Place
    suspend fun selectLogType(activity: AppCompatActivity, suggested: LogTypeItem?): LogTypeItem
    suspend fun selectServiceType(activity: AppCompatActivity, suggested: List<ServiceTypeItem>?): List<ServiceTypeItem>
    suspend fun selectProblem(activity: AppCompatActivity, launcher: CoroutineContractLauncher<Intent, ActivityResult>, suggested: List<Problem>?): List<Problem>
    /**
     * Takes every field of a new log as separate values rather than a Log object, and returns
     * nothing, so the outcome stays inside the implementation.
     */
    suspend fun attemptCreateLog(
        activity: AppCompatActivity,
        time: Instant,
        vin: String,
        diy: Boolean,
        tags: List<String>,
        place: ServicePlace,
        cost: Money,
        notes: String,
        problems: List<Problem>
    )
    suspend fun attemptUpdateLog(activity: AppCompatActivity, newLog: Log)
    suspend fun attemptRemoveLog(activity: AppCompatActivity, log: Log)
}
