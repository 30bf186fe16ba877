package com.jalrirel.android.stores

import com.jalrirel.android.persistence.PersistenceService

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
}
