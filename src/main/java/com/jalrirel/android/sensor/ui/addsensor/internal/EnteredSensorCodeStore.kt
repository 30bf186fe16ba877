/*
 * Keeps the last entered sensor code in private shared preferences, so it outlives the process.
 * Every read and write goes through currentCode.
 */
package com.jalrirel.android.sensor.ui.addsensor.internal

import android.content.Context
import android.content.SharedPreferences

internal class EnteredSensorCodeStore(
    private val applicationContext: Context
) {

    val enteredCode: String?
        get() = currentCode

    fun reportEnteredCode(code: String) {
        currentCode = code
    }

    fun clearCurrentCode() {
        currentCode = null
    }

    private fun getPrefs(): SharedPreferences
        = applicationContext.getSharedPreferences("FIXD", Context.MODE_PRIVATE)

    /**
     * The setter uses apply, which writes to disk asynchronously. Storing null from
     * clearCurrentCode removes the key.
     */
    private var currentCode: String?
        get() = getPrefs().getString(SENSOR_CODE_STORE_CODE_KEY, "")
        set(value) = getPrefs().edit().putString(SENSOR_CODE_STORE_CODE_KEY, value).apply()

    companion object {
        private const val SENSOR_CODE_STORE_CODE_KEY = "SENSOR_CODE_STORE_CODE_KEY"
    }
}
