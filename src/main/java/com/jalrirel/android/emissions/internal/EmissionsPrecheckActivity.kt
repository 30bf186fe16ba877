/*
 * A screen that hosts the emissions precheck fragment under a toolbar with an up arrow. The layout
 * is set in onCreate, and the toolbar and fragment are installed in onStart. Each resume reports a
 * page view to the tracker. getLaunchIntent builds the intent that opens this screen, carrying an
 * optional VIN.
 */
package com.jalrirel.android.emissions.internal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.two.R
import org.kodein.di.instance

class EmissionsPrecheckActivity : AppCompatActivity() {
    private val diAware = bindDiAware()
    private val tracker: EmissionsPrecheckTracker by diAware.instance()
    /**
     * Created once per activity object; every replace reuses this same instance.
     */
    private val emissionsPrecheckFragment = EmissionsPrecheckFragment.newInstance()

    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_emissions_precheck)
    }

    override fun onResume() {
        super.onResume()
        // Fires on each resume, so coming back to the screen is counted again.
        tracker.sawEmissionsPage()
    }

    override fun onStart() {
        super.onStart()
        // Copies the getter's result into a local, so findViewById runs once here instead of for
        // each use below.
        val toolbar = toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        setTitle(R.string.emissions_precheck_title)

        // Runs on every start, so returning from the background replaces the fragment with the
        // same instance again.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, emissionsPrecheckFragment).commit()
    }

    companion object {
        fun getLaunchIntent(context: Context, vin: String?): Intent {
            return addPrimitiveArgs(
                Intent(context, EmissionsPrecheckActivity::class.java),
                buildPrimitiveArgs {
                    optionallyPut("EMISSIONS_VIN_KEY", vin)
                }
            )
        }
    }
}
