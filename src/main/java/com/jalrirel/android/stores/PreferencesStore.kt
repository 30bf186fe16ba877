package com.jalrirel.android.stores

import com.jalrirel.android.persistence.PersistenceService
import com.jalrirel.android.sensor.doesUserPreferBluetoothClassic

/**
 * Persist setting information.
 */
class PreferencesStore(private val persistenceService: PersistenceService) {

    fun setShouldNotShowBluetoothWarningAgain(value: Boolean) {
        // javaObjectType passes the boxed java.lang.Boolean class, not the primitive boolean type.
        persistenceService.setSingle("bluetooth_warning_dont_show_again", value, Boolean::class.javaObjectType)
    }

    val shouldNotShowBluetoothWarningAgain: Boolean
        get() = persistenceService.getSingle("bluetooth_warning_dont_show_again", Boolean::class.javaObjectType) ?: false

    /**
     * When the Bluetooth-off warning was last posted, in ms since the epoch; 0 before the first.
     */
    var lastBluetoothWarningTime: Long
        get() = persistenceService.getSingle("bluetooth_warning_last_shown", Long::class.javaObjectType) ?: 0L
        set(value) = persistenceService.setSingle("bluetooth_warning_last_shown", value, Long::class.javaObjectType)

    /**
     * Whether the user turned background protection off (the protection screen's switch); false
     * until then.
     */
    var settingDisableBackgroundProtection: Boolean
        get() = persistenceService.getSingle("setting_disable_background_protection", Boolean::class.javaObjectType) ?: false
        set(value) = persistenceService.setSingle("setting_disable_background_protection", value, Boolean::class.javaObjectType)

    /** Whether the user chose Bluetooth classic over low energy (the settings row's switch). */
    val settingForceBluetoothClassic: Boolean
        get() = persistenceService.doesUserPreferBluetoothClassic()
}
