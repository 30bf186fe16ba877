/*
 * Public entry points for two confirmed-fix surveys. Suspend functions show a survey dialog from
 * an activity or fragment and return when it is dismissed. PersistenceService extensions save and
 * check a timestamp under a fixed key for each survey. Nothing here ties launching to recording,
 * so callers must call the record functions themselves.
 */
package com.jalrirel.android.repairpalsurvey

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.jalrirel.android.extensions.hasTimestampBeenSavedForKey
import com.jalrirel.android.extensions.saveCurrentTimestampWithKey
import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.repairpalsurvey.internal.launchFindMechanicSurvey
import com.jalrirel.android.repairpalsurvey.internal.launchSellPageSurvey

public suspend fun AppCompatActivity.launchConfirmedFixFindMechanicSurvey() {
    supportFragmentManager.launchFindMechanicSurvey()
}

public suspend fun AppCompatActivity.launchConfirmedFixSellPageSurvey() {
    supportFragmentManager.launchSellPageSurvey()
}

/**
 * Uses childFragmentManager, so the dialog is nested under this fragment rather than under its
 * activity.
 */
public suspend fun Fragment.launchConfirmedFixSellPageSurvey() {
    childFragmentManager.launchSellPageSurvey()
}

/**
 * The key string must match the one used in recordConfirmedFixFindMechanicSurveyShown, or the
 * check and the record drift apart.
 */
public fun PersistenceService.hasConfirmedFixFindMechanicSurveyBeenShown(): Boolean =
    hasTimestampBeenSavedForKey("FIND_MECHANIC_SURVEY_TIMESTAMP_KEY")

public fun PersistenceService.hasConfirmedFixSellPageSurveyBeenShown(): Boolean =
    hasTimestampBeenSavedForKey("SELL_PAGE_SURVEY_TIMESTAMP_KEY")

/**
 * Stores the current time under the same key that the find-mechanic check reads.
 */
public fun PersistenceService.recordConfirmedFixFindMechanicSurveyShown() {
    saveCurrentTimestampWithKey("FIND_MECHANIC_SURVEY_TIMESTAMP_KEY")
}

public fun PersistenceService.recordConfirmedFixSellPageSurveyShown() {
    saveCurrentTimestampWithKey("SELL_PAGE_SURVEY_TIMESTAMP_KEY")
}
