/*
 * Kodein type token that captures SelectedVehicleStore without JVM wildcards.
 */
package com.jalrirel.android.mainactivity

import com.jalrirel.android.selectedvehiclestore.SelectedVehicleStore
import org.kodein.type.TypeReference

class SelectedVehicleStoreTypeCapture : TypeReference<@JvmSuppressWildcards SelectedVehicleStore>()
