/*
 * Sends a warranty flow either to a browser link or to an activity launch, then shows a survey
 * only while a persisted flag is unset. start picks the branch. Both branches read and write the
 * same key, so whichever shows the survey first suppresses it for the other.
 */
package com.jalrirel.android.warrantydefault.internal

import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.jalrirel.android.carchex.CarchexActivity
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.utils.BrowserLauncher
import com.jalrirel.android.warrantydefault.WarrantyUI
import com.jalrirel.android.warrantysurvey.WarrantySurveyUI

internal class WarrantyUIImpl(
    private val browserLauncher: BrowserLauncher,
    private val persistenceService: PersistenceService,
    private val surveyUI: WarrantySurveyUI
) : WarrantyUI {

    private suspend fun goToCarchex(activity: AppCompatActivity, flow: Flow) {
        CarchexActivity.launch(activity, flow.engagementName)
        // The survey follows the launch call, and the flag is set only after show returns, so a
        // show that throws leaves the flag unset.
        if (!persistenceService.hasSurveyBeenShown()) {
            surveyUI.show(activity, WarrantySurveyUI.WarrantyType.CARCHEX)
            persistenceService.onSurveyShown()
        }
    }

    private suspend fun goToCarvana(activity: AppCompatActivity) {
        browserLauncher.launch(activity, carvanaUri)
        if (!persistenceService.hasSurveyBeenShown()) {
            surveyUI.show(activity, WarrantySurveyUI.WarrantyType.CARVANA)
            persistenceService.onSurveyShown()
        }
    }

    // The warranty survey is only shown once; this flag remembers it was shown.
    private fun PersistenceService.hasSurveyBeenShown(): Boolean =
            getSingle<Boolean>(hasSurveyBeenShownKey) ?: false

    /**
     * Writes true under the shared key, and no code here resets it.
     */
    private fun PersistenceService.onSurveyShown() = setSingle(hasSurveyBeenShownKey, true)

    override suspend fun start(activity: AppCompatActivity, flow: Flow) {
        return when (flow) {
            // Only VEHICLE_VALUE opens the browser link; any other flow, such as ACTION_ITEM,
            // launches the activity with its engagement name.
            Flow.VEHICLE_VALUE -> goToCarvana(activity)
            else -> goToCarchex(activity, flow)
        }
    }

    private val carvanaUri
        get(): Uri = Uri.parse("http://carvana.sjv.io/WDLQAJ")

    companion object {
        private const val hasSurveyBeenShownKey = "has_warranty_survey_been_shown"
    }
}
