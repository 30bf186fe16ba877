/*
 * Sample screen with a toolbar and a scan button: onCreate inflates the layout, makes the toolbar
 * the action bar with an up arrow that acts as back, and wires the button to return RESULT_OK and
 * finish. Callers launch it with getLaunchIntent and read the outcome with
 * shouldRouteToScanVehicle, which delegates to isOk.
 */
package com.jalrirel.android.premiumhome.internal.ui.sampleactivities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.jalrirel.android.activityresult.isOk
import com.jalrirel.two.R

internal class IssueFrequencySampleActivity : AppCompatActivity() {

    companion object {
        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, IssueFrequencySampleActivity::class.java)
        }

        fun shouldRouteToScanVehicle(resultData: ActivityResult): Boolean {
            return resultData.isOk()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sample_issue_frequency)
        toolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
        scanVehicleButton.setOnClickListener { scanVehicleClicked() }
    }

    private fun scanVehicleClicked() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Looked up through findViewById on each access, so it works only after setContentView in
     * onCreate.
     */
    private val scanVehicleButton: Button
        get() = findViewById(R.id.scan_vehicle_button)

    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)
}
