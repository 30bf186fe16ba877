/*
 * Reads the debug configuration stored under one persistence key, falling back to the default when
 * nothing is stored or parsing fails. When Moshi rejects the stored data, the key is cleared and a
 * toast is shown. The next read then finds nothing, quietly returns the default and shows no
 * toast.
 */
package com.jalrirel.android.debugconfiguration.internal

import android.content.Context
import android.widget.Toast
import com.jalrirel.android.debugconfiguration.DebugConfiguration
import com.jalrirel.android.persistence.PersistenceService
import com.squareup.moshi.JsonDataException

internal class DebugConfigurationStore(
    private val applicationContext: Context,
    private val persistenceService: PersistenceService,
) {

    private fun PersistenceService.getDebugConfigOrDefault(context: Context): DebugConfiguration {
        return try {
            // A null result, meaning nothing stored, also falls through to the default below.
            getSingle("debugConfig", DebugConfiguration::class.java)
        } catch (e: JsonDataException) {
            clearKey("debugConfig")
            showSerializationFailureToast(context)
            null
        } ?: DebugConfiguration.default
    }

    private fun showSerializationFailureToast(context: Context) {
        Toast.makeText(
            context,
            "Debug Configuration failed to deserialize. Restored to defaults",
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Nothing is cached, so each access reads persistence anew.
     */
    val debugConfig: DebugConfiguration
        get() = persistenceService.getDebugConfigOrDefault(applicationContext)

    companion object

}
