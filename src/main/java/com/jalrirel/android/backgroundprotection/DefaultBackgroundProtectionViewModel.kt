/*
 * Keeps background protection's on/off state in step with a stored preference and starts or stops
 * background scanning work when it changes. The state is read from the preference once, at
 * construction; each toggle then writes the preference, publishes the new state and acts on the
 * scanning components. A toggle does nothing unless the current state is the opposite one.
 */
package com.jalrirel.android.backgroundprotection

import android.content.Context
import com.jalrirel.android.framework.viewmodel.StatefulViewModel
import com.jalrirel.android.framework.viewmodel.ViewModel
import com.jalrirel.android.scanning.background.controllers.InVehicleListenerEnablerWorker
import com.jalrirel.android.scanning.background.controllers.scanservice.ScanService
import com.jalrirel.android.session.Session
import com.jalrirel.android.stores.PreferencesStore

internal class DefaultBackgroundProtectionViewModel(
	private val applicationContext: Context,
	private val session: Session,
	private val sourceLocation: BackgroundProtectionActivity.Source,
	private val preferencesStore: PreferencesStore
) : ViewModel(), BackgroundProtectionViewModel, StatefulViewModel<BackgroundProtectionViewModel.State> by StatefulViewModel() {

	init {
		// A newly created view model takes the persisted choice as its first state.
		setState(if (preferencesStore.settingDisableBackgroundProtection) {
			BackgroundProtectionViewModel.State.DISABLED
		} else {
			BackgroundProtectionViewModel.State.ENABLED
		})

	}

	override fun disableBackgroundProtection(reason: String?) {
		// A repeated disable call returns here, so the service is not stopped twice.
		if (currentState != BackgroundProtectionViewModel.State.ENABLED) return
		preferencesStore.settingDisableBackgroundProtection = true
		this.setState(BackgroundProtectionViewModel.State.DISABLED)
		// Disabling stops both the scan service and the listener worker whatever the source,
		// whereas enabling may restart only the worker.
		ScanService.stop(applicationContext)
		InVehicleListenerEnablerWorker.Stop.enqueue()
	}

	override fun enableBackgroundProtection() {
		if (currentState != BackgroundProtectionViewModel.State.DISABLED) return
		preferencesStore.settingDisableBackgroundProtection = false
		this.setState(BackgroundProtectionViewModel.State.ENABLED)
		// Only restart the in-vehicle listener when enabled from the notification
		if (sourceLocation == BackgroundProtectionActivity.Source.NOTIFICATION) {
			InVehicleListenerEnablerWorker.Start.enqueue()
		}
	}
}
