/*
 * Contract that lets code outside the main activity reach its JSON serializer, selected-vehicle
 * store, analytics client, host activity and result launcher. It also lets that code start a
 * sensor scan for a user id and move between the main pages.
 */
package com.jalrirel.android.mainactivity

import android.content.Intent
import androidx.activity.result.ActivityResult
import com.jalrirel.android.activityresult.LaunchesActivityResultContracts
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import com.squareup.moshi.Moshi
import androidx.appcompat.app.AppCompatActivity

interface MainActivityInterface {

    val moshi: Moshi
    val selectedVehicleStore: SelectedVehicleStore
    val mixpanel: Mixpanel
    fun resolveSensorAndScan(userId: Int)
    fun scrollToPage(mainPage: MainPage)
    val activity: AppCompatActivity
    val activityLauncher: LaunchesActivityResultContracts<Intent, ActivityResult>

    /**
     * Pages that scrollToPage can target.
     */
    enum class MainPage {
        SCAN,
        MAINTENANCE,
        PREMIUM_HOME,
    }
}
