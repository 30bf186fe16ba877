/*
 * Shows the logbook's items in a paged list, and opens LogEntryActivity or a diagnostic report
 * when the user adds or taps an entry. onViewCreated installs the list's adapter. From onStart
 * until stop, states from the view model's stream are applied to that adapter, and only WithLogs
 * states change it. Every activity launched here uses REQUEST_CODE, so any result that comes back,
 * including a cancelled one since resultCode is ignored, makes the view model reload its items.
 * Scrolling to the end of the list asks the view model for the next page.
 */
package com.jalrirel.android.main.logbook.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrirel.android.RequestCode
import com.jalrirel.android.diagnostic.DiagnosticReportActivity
import com.jalrirel.android.framework.controller.ArgumentsBuilder
import com.jalrirel.android.framework.controller.BaseFragment
import com.jalrirel.android.main.logbook.models.Log
import com.jalrirel.android.pullevent.models.Problem
import com.jalrirel.android.utils.recyclerview.setOnEndlessScrollLoadMoreCallback
import com.jalrirel.two.R

class LogbookListFragment : BaseFragment() {

    companion object {
        /**
         * Drawn once from RequestCode.next() when the companion loads, and shared by the add, edit
         * and problem launches so one comparison in onActivityResult covers all three.
         */
        val REQUEST_CODE = RequestCode.next()
    }

    override val layoutId = R.layout.fragment_logbook_list
    val viewModel by bindViewModel<LogbookViewModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LogbookListFragment.REQUEST_CODE) {
            viewModel.onLogbookItemsChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribing in onStart runs after onViewCreated, so the adapter that onStateChanged
        // casts is already in place when the first state arrives.
        viewModel.stateStream.subscribe(this::onStateChanged).disposeOnStop()
    }

    fun onStateChanged(state: LogbookViewModel.State) {
        when (state) {
            is LogbookViewModel.State.WithLogs -> {
                requireView().findViewById<RecyclerView>(R.id.logbook_list).apply {
                    // The cast relies on onViewCreated having set a LogbookAdapterImpl; any other
                    // adapter would throw ClassCastException here.
                    val adapter = adapter as LogbookAdapterImpl
                    adapter.setItems(state.logbookItems)
                    // Forwards whether the view model is still fetching a further page, alongside
                    // the items already loaded.
                    adapter.setLoadingSubsequent(state.loadingMore)
                }
            }
            else -> Unit
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.logbook_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = LogbookAdapterImpl()

            // scroll to load more
            setOnEndlessScrollLoadMoreCallback {
                viewModel.onScrollBottom()
            }
        }

        requireView().findViewById<AppCompatButton>(R.id.logbook_add_new_log)
            .setOnClickListener {
                startActivityForResult(
                    Intent(activity, LogEntryActivity::class.java),
                    REQUEST_CODE
                )
            }

    }

    inner class LogbookAdapterImpl : LogbookAdapter() {
        override fun onLogClicked(log: Log) {
            // The log is serialized under EXTRA_LOG, so LogEntryActivity gets the existing entry
            // rather than starting blank. Using REQUEST_CODE means an edit also refreshes the
            // list.
            val i = Intent(requireContext(), LogEntryActivity::class.java)
            val builder = ArgumentsBuilder()
            builder.put("EXTRA_LOG", serializationService.serialize(log, Log::class.java))
            builder.build().addToIntent(i)
            startActivityForResult(i, REQUEST_CODE)
        }

        override fun onProblemClicked(problem: Problem) {
            // Launched with the same request code, so coming back from the report also reloads the
            // logbook.
            DiagnosticReportActivity
                .intentForProblem(requireContext(), problem)
                .also { startActivityForResult(it, REQUEST_CODE) }
        }
    }
}
