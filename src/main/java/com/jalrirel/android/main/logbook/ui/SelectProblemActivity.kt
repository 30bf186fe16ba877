/*
 * Lets the user pick problems from a list and returns the chosen set to the caller. launchIntent
 * serializes the preselected problems under SELECTED_PROBLEMS_KEY. The activity reads them once
 * into a mutable set and hands that set to each list adapter it builds. Each view model state
 * rebuilds the ListView adapter with that state's problems and the same set, so the selection
 * carries over between states. Done writes the set back into a RESULT_OK intent that the caller
 * decodes with parseResultIntent, while Home finishes without setting a result.
 */
package com.jalrirel.android.main.logbook.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.pullevent.models.Problem
import com.jalrirel.android.serialization.SerializationService
import com.jalrirel.two.R

class SelectProblemActivity : BaseActivity() {

    val viewModel by bindViewModel<SelectProblemViewModel>()

    val selectedProblems by lazy {
        // The !! makes a launch without the extra fail on first access. lazy reads it only once,
        // and toMutableSet drops duplicates while keeping their order.
        serializationService.deserializeListExtra(intent, SELECTED_PROBLEMS_KEY, Problem::class.java)!!
            .toMutableSet()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_problem)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        giveToolbarBackButton(toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_select_problem, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_done -> {
                saveProblemsAndFinish()
                true
            }
            // finish() returns Unit, and let turns that into true to mark the item handled. No
            // result is set, so the caller gets RESULT_CANCELED.
            android.R.id.home -> finish().let { true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.stateStream.subscribe(this::onState)
            .disposeOnStop()
    }

    fun onState(state: SelectProblemViewModel.State) = state.run {
        findViewById<ListView>(R.id.select_problem_list)
            .adapter = SelectProblemAdapter(
            applicationContext,
            R.layout.item_select_problem,
            problems,
            selectedProblems
        )
    }

    fun saveProblemsAndFinish() {
        // toList copies the set in insertion order at the moment Done is pressed.
        val intent = Intent().withSelectedProblems(selectedProblems.toList(), serializationService)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        private const val SELECTED_PROBLEMS_KEY = "SELECTED_PROBLEMS_KEY"

        fun launchIntent(
            context: Context,
            selectedProblems: List<Problem>,
            serializationService: SerializationService
        ) =
            Intent(context, SelectProblemActivity::class.java)
                .withSelectedProblems(selectedProblems, serializationService)

        fun parseResultIntent(intent: Intent?, serializer: SerializationService): List<Problem>? {
            // Returns null for a missing intent, as after Home or back, or for one without the
            // key. This lets callers tell "no answer" from an empty selection.
            return if (intent != null && intent.hasExtra(SELECTED_PROBLEMS_KEY))
                serializer.deserializeListExtra(intent, SELECTED_PROBLEMS_KEY, Problem::class.java)
            else null
        }

        private fun Intent.withSelectedProblems(
            problems: List<Problem>,
            serializationService: SerializationService
        ): Intent {
            // Writes into this intent and returns it, so it chains straight after an Intent
            // constructor.
            serializationService.serializeListExtra(this, SELECTED_PROBLEMS_KEY, problems, Problem::class.java)
            return this
        }
    }
}
