/*
 * Lets the user pick problems from a list and returns the choice to the caller as a
 * Moshi-serialized result extra. The caller builds the start intent with launchIntent, which
 * stores the preselected problems under the same key that parseResultIntent later reads. Each view
 * model state rebuilds the list adapter around one shared mutable set. The adapter edits that set
 * as boxes are ticked, and saving writes the set into the result.
 */
package com.jalrirel.android.logbook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.logbookapi.models.Problem
import com.jalrirel.android.serialization.deserializeListFromIntent
import com.jalrirel.android.serialization.serializeListToIntent
import com.squareup.moshi.Moshi
import org.kodein.di.Instance
import org.kodein.di.instance
import org.kodein.type.generic

class SelectProblemActivity : AppCompatActivity() {

    private val diAware = bindDiAware()

    private val viewModel: SelectProblemViewModel
            by diAware.Instance(
                generic<Map<String, Any?>>(),
                generic<SelectProblemViewModel>()
            ) { emptyPrimitiveArgs() }

    private val moshi: Moshi by diAware.instance()

    /**
     * Decoded lazily on first use in onState. If the decoder returns null, this throws
     * IllegalStateException, so the activity has to be started with an intent from launchIntent.
     * Problems that compare equal collapse into one entry.
     */
    private val selectedProblems: MutableSet<Problem> by lazy {
        moshi.deserializeListFromIntent(intent, selectedProblemsKey, Problem::class.java)?.toMutableSet()
            ?: throw IllegalStateException()
    }

    private val selectProblemList: ListView
        get() = findViewById(R.id.select_problem_list)

    private val toolbar: Toolbar
        get() = findViewById(R.id.toolbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_problem)
        toolbar.also {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The toolbar's navigation click goes through onBackPressed, while the home menu item
            // below calls finish directly.
            it.setNavigationOnClickListener { onBackPressed() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_select_problem, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                saveProblemsAndFinish()
                true
            }
            // Finishes without calling setResult, so the caller gets the default canceled result
            // and the selection is dropped.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // The subscription is disposed on stop and made again on each start, so no state reaches
        // the list while the activity is stopped.
        viewModel.stateStream.subscribe { onState(it) }.disposeOnStop(this)
    }

    private fun onState(state: SelectProblemViewModel.State) {
        // A new adapter is built for each state, but it always gets the same selectedProblems set,
        // so ticks made earlier survive later states.
        selectProblemList.adapter = SelectProblemAdapter(
            applicationContext,
            R.layout.item_select_problem,
            state.problems,
            selectedProblems
        )
    }

    private fun saveProblemsAndFinish() {
        // The set is turned into a list, so the result order follows the set's iteration order
        // rather than the on-screen order.
        setResult(Activity.RESULT_OK, withSelectedProblems(Intent(), selectedProblems.toList(), moshi))
        finish()
    }

    companion object {
        private const val selectedProblemsKey = "SELECTED_PROBLEMS_KEY"

        /**
         * Returns null when there is no intent or no extra under the key, as happens when the
         * screen was left without saving.
         */
        fun parseResultIntent(intent: Intent?, moshi: Moshi): List<Problem>? =
            if (intent != null && intent.hasExtra(selectedProblemsKey)) {
                moshi.deserializeListFromIntent(intent, selectedProblemsKey, Problem::class.java)
            } else null

        private fun withSelectedProblems(
            intent: Intent,
            problems: List<Problem>,
            moshi: Moshi
        ): Intent =
            moshi.serializeListToIntent(intent, selectedProblemsKey, problems, Problem::class.java)

        fun launchIntent(
            context: Context,
            selectedProblems: List<Problem>,
            moshi: Moshi
        ): Intent =
            withSelectedProblems(Intent(context, SelectProblemActivity::class.java), selectedProblems, moshi)
    }
}
