/*
 * Hosts sensor management by swapping the fragment in its container to match each state from the
 * view model. It listens to the view model's state stream only while started. Menu items, the
 * no-sensors hyperlink and the rename callback all pass into the view model, and their effect
 * shows up through new states. Each resume records a page-view engagement event.
 */
package com.jalrirel.android.sensor.ui.sensormanagement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.sensor.ui.EnterNameFragment
import com.jalrirel.android.sensor.ui.sensormanagement.SensorManagementViewModel.State
import com.jalrirel.android.controllers.LoadingFragment
import com.jalrirel.two.R

class SensorManagementActivity : BaseActivity(), EnterNameFragment.Listener {

    private val viewModel by bindViewModel<SensorManagementViewModel>()
    private val engagementEventService by bindEventTracking<SensorManagementEngagement>()

    /**
     * Builds a new fragment for each state. None and Loading are compared by equality, while the
     * other three cases are matched by type, so they can carry data.
     */
    private val switcher by childSwitcher<State>(R.id.activity_sensor_management_container) {
        when (it) {
            State.None -> NoSensorsFragment()
            State.Loading -> LoadingFragment()
            is State.Showing -> SensorManagementListFragment()
            is State.OptionsMenu -> SensorOptionDialogFragment()
            is State.RenamingMenu -> EnterNameFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sensor_management)
        findViewById<Toolbar>(R.id.toolbar).let(::giveToolbarBackButton)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_sensor_management, menu)
        return true
    }

    /**
     * EnterNameFragment, shown for RenamingMenu, calls this with the entered name, which goes
     * straight to the view model.
     */
    override fun onNameSubmitted(name: String) = viewModel.onRenameConfirmed(name)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home is the toolbar back arrow set up in onCreate; it just closes the activity.
            android.R.id.home -> {
                finish()
                true
            }
            R.id.add -> {
                startAddSensor()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from another screen logs the page view again.
        engagementEventService.viewedMySensorsPage()
    }

    override fun onStart() {
        super.onStart()
        // The subscription is disposed on stop and made again on each start, so only a started
        // activity changes fragments.
        disposeOnStop(viewModel.stateStream.subscribe { onStateChanged(it) })
    }

    /**
     * The add menu item and NoSensorsFragment's hyperlink both call this, so both take the same
     * path into the view model.
     */
    fun startAddSensor() = viewModel.addSensorSelected()

    private fun onStateChanged(state: State) {
        switcher.setChildState(state)
    }

    companion object {

        fun getLaunchIntent(context: Context) = Intent(context, SensorManagementActivity::class.java)

    }

}
