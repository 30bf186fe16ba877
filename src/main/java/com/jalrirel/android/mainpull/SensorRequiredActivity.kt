/*
 * Shows a screen asking whether the user needs to get a sensor or already has one, and returns
 * that choice to the calling activity. Each button stores a SensorRequiredResult in the result
 * Intent under the key SensorRequiredActivityResult, sets RESULT_OK and finishes. The toolbar's
 * navigation arrow calls onBackPressed instead, and this activity sets no result on that path.
 */
package com.jalrirel.android.mainpull

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.two.R

class SensorRequiredActivity: AppCompatActivity() {

    /**
     * Looks the view up on every access, so it only works after setContentView has run in
     * onCreate.
     */
    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    private val getSensorButton: Button
        get() = findViewById(R.id.get_sensor_button)

    private val alreadyHaveSensorButton: Button
        get() = findViewById(R.id.already_have_button)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sensor_required)

        // Read once into a local because each property access repeats the findViewById lookup.
        val toolbar = toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        getSensorButton.setOnClickListener {
            onGetSensorSelected()
        }

        alreadyHaveSensorButton.setOnClickListener {
            onAlreadyHaveSelected()
        }

    }

    private fun onAlreadyHaveSelected() {
        setSensorRequiredResult(SensorRequiredResult.ALREADY_HAVE_SENSOR)
    }

    private fun onGetSensorSelected() {
        setSensorRequiredResult(SensorRequiredResult.GET_SENSOR)
    }

    /**
     * Both buttons end here. The caller must read the choice with the same key that
     * getResultIntent writes.
     */
    private fun setSensorRequiredResult(result: SensorRequiredResult) {
        setResult(Activity.RESULT_OK, SensorRequiredIO.getResultIntent(result))
        finish()
    }

    object SensorRequiredIO {
        fun getResultIntent(result: SensorRequiredResult): Intent =
            Intent().addPrimitiveArgs(buildPrimitiveArgs {
                put("SensorRequiredActivityResult", result)
            })
    }

    companion object {
        enum class SensorRequiredResult {
            GET_SENSOR,
            ALREADY_HAVE_SENSOR,
            CANCELLED,
        }
    }

}
