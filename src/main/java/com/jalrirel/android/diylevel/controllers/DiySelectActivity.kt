/*
 * Screen that lets the user pick a DIY level and returns it to the caller. Callers build the start
 * intent with getLaunchIntent, which may carry an initial level. onStart puts that level into the
 * picker and wires the submit button. Submitting packs the picked level into a result intent with
 * RESULT_OK and finishes, and callers read it back with parseResultIntent.
 */
package com.jalrirel.android.diylevel.controllers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.primitiveArgs
import com.jalrirel.android.diylevel.R
import com.jalrirel.android.diylevel.engagement.trackViewedDiyUpdatePage
import com.jalrirel.android.diylevel.models.DiyLevel
import com.jalrirel.android.diylevel.views.DiyLevelPickerView
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mixpanel.Mixpanel
import org.kodein.di.instance

private const val INITIAL_DIY_KEY = "INITIAL_DIY_KEY"
private const val DIY_LEVEL_RESULT_KEY = "DIY_LEVEL_RESULT_KEY"

/**
 * Base representation for a drop down that the user can utilize to choose their comfort level
 * with tools.
 *
 * Expects an activity to start this with startActivityForResult and return a result with the
 * [DIY_LEVEL_RESULT_KEY] if a difficulty is selected, and RESULT_CANCELED if the operation is cancelled
 * or otherwise doesn't end with a value chosen
 */
class DiySelectActivity : AppCompatActivity() {

    private val diAware = bindDiAware()
    private val mixpanel by diAware.instance<Mixpanel>()

    /**
     * Get the previously selected value or null if diy isn't passed
     */
    private val initialDiy: DiyLevel?
        get() = primitiveArgs[INITIAL_DIY_KEY] as? DiyLevel

    /**
     * These view getters look the view up again on every access; requireViewById throws if the id
     * is absent, so they work only after setContentView in onCreate.
     */
    private val diyPicker: DiyLevelPickerView
        get() = requireViewById(R.id.diy_picker)

    private val submitButton: Button
        get() = requireViewById(R.id.submit_button)

    private val toolbar: Toolbar
        get() = requireViewById(R.id.toolbar)

    /**
     * The toast branch runs only when the picker returns no selection, because the let block
     * yields Unit, which is never null. With a selection, the activity finishes with RESULT_OK.
     */
    private fun setResultDiyLevel() {
        diyPicker.getSelectedDiyLevel()
            ?.toResultIntent()
            ?.let {
                setResult(Activity.RESULT_OK, it)
                finish()
            }
            ?: Toast.makeText(applicationContext, getString(R.string.diy_level_select), Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diy_select)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow finishes without calling setResult, so the caller receives
        // RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        mixpanel.trackViewedDiyUpdatePage()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so the picker is handed the launch value each time the
        // activity becomes visible again.
        diyPicker.setSelectedDiyLevel(initialDiy)
        submitButton.setOnClickListener {
            setResultDiyLevel()
        }
    }

    private fun DiyLevel.toResultIntent(): Intent = Intent()
        .putExtra(DIY_LEVEL_RESULT_KEY, this)

    companion object {

        fun getLaunchIntent(
            context: Context,
            initialDiyLevel: DiyLevel?
        ): Intent = Intent(context, DiySelectActivity::class.java)
            .addPrimitiveArgs {
                // A null level adds no entry, so initialDiy later reads null.
                if (initialDiyLevel != null) {
                    put(INITIAL_DIY_KEY, initialDiyLevel)
                }
            }

        // Returns null when data is null, the extra is missing, or the extra is not a DiyLevel,
        // for example after a cancelled pick.
        fun parseResultIntent(data: Intent?): DiyLevel?
            = data?.getSerializableExtra(DIY_LEVEL_RESULT_KEY) as? DiyLevel

    }

}
