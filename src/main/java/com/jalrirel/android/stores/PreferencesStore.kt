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
}
