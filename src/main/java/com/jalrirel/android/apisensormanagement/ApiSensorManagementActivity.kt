/*
 * Hosts the sensor management screen by sending view model states to a fragment switcher. It
 * inflates a layout with a toolbar, and while the activity is started it subscribes to the view
 * model's state stream. Each emitted state is passed to the switcher, which puts the matching
 * child fragment into the container. A name submitted through the name-entry listener goes back to
 * the view model as a rename confirmation.
 */
package com.jalrirel.android.apisensormanagement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalrirel.android.apisensormanagement.internal.NoSensorsFragment
import com.jalrirel.android.apisensormanagement.internal.SensorManagementEngagement
import com.jalrirel.android.apisensormanagement.internal.SensorManagementLegacyViewModel
import com.jalrirel.android.apisensormanagement.internal.SensorManagementListFragment
import com.jalrirel.android.apisensormanagement.internal.SensorOptionDialogFragment
import com.jalrirel.android.controllers.LoadingFragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.bindLegacyViewModel
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.framework.ChildFragmentSwitcher
import com.jalrirel.android.sensor.EnterNameFragment
import com.jalrirel.two.R
import com.jalrirel.two.databinding.ActivitySensorManagementBinding
import org.kodein.di.DIAware
import org.kodein.di.instance

/**
 * Implements the name-entry listener so that a submitted name reaches the view model.
 */
class ApiSensorManagementActivity : AppCompatActivity(), EnterNameFragment.Listener {

    private val diAware: DIAware = bindDiAware()

    private val viewModel: SensorManagementLegacyViewModel by diAware.bindLegacyViewModel()

    private val engagementEventService by diAware.instance<SensorManagementEngagement>()

    /**
     * Built lazily on the first state change, so the fragment manager is first used only after the
     * activity has started.
     */
    private val switcher by lazy {
        ChildFragmentSwitcher<SensorManagementLegacyViewModel.State>(
            supportFragmentManager,
            R.id.Sensor_Management_Container,
            ChildFragmentSwitcher.Animator.Default, { state ->
                when (state) {
                    SensorManagementLegacyViewModel.State.Loading -> LoadingFragment()
                    SensorManagementLegacyViewModel.State.None -> NoSensorsFragment()
                    is SensorManagementLegacyViewModel.State.OptionsMenu -> SensorOptionDialogFragment()
                    is SensorManagementLegacyViewModel.State.RenamingMenu -> EnterNameFragment()
                    is SensorManagementLegacyViewModel.State.Showing -> SensorManagementListFragment()
                }
            }
        )
    }

    /**
     * Lazy, so the layout is inflated on its first access in onCreate.
     */
    private val binding: ActivitySensorManagementBinding by lazy {
        ActivitySensorManagementBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The toolbar's up arrow uses the same back handling as the system back button.
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen logs another page view.
        engagementEventService.viewedMySensorsPage()
    }
    
    override fun onStart() {
        super.onStart()
        // The subscription starts on every start and is disposed on stop, so no fragment changes
        // happen while the activity is stopped.
        viewModel.stateStream.subscribe(this::onStateChanged).disposeOnStop(this)
    }

    private fun onStateChanged(viewModelState: SensorManagementLegacyViewModel.State) {
        switcher.setChildState(viewModelState)
    }

    //region Listener

    override fun onNameSubmitted(name: String) {
        viewModel.onRenameConfirmed(name)
    }
    
    //endregion
    
    companion object {
        /**
         * The intent carries no extras, so the screen needs no arguments.
         */
        fun getLaunchIntent(context: Context) =
            Intent(context, ApiSensorManagementActivity::class.java)
    }
}
