/*
 * Captures SelectedVehicleStore through its supertype for building Kodein type tokens.
 */
package com.jalrirel.android.deeplink

import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore

import org.kodein.type.TypeReference

class SelectedVehicleStoreType : TypeReference<SelectedVehicleStore>()
