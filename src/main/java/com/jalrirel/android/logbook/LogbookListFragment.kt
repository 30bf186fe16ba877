/*
 * Shows the logbook as a scrolling list driven by the view model's state stream, and opens
 * LogEntryActivity to edit a tapped log or add a new one. Taps on a problem open the diagnostic
 * report UI instead. When an entry activity started here returns, the view model is told the items
 * changed. The state subscription starts in onStart and is disposed on stop. onStateChanged casts
 * the list's adapter, so it relies on onViewCreated (which runs before onStart) having installed
 * LogbookAdapterImpl.
 */
package com.jalrirel.android.logbook

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalrirel.android.RequestCode
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.diagnosticreport.DiagnosticReportFromLogbookUI
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.logbook.databinding.FragmentLogbookListBinding
import com.jalrirel.android.logbookapi.models.Log
import com.jalrirel.android.logbookapi.models.Problem
import com.jalrirel.android.serialization.serialize
import com.jalrirel.android.utils.recyclerview.setOnEndlessScrollLoadMoreCallback
import com.squareup.moshi.Moshi
import kotlinx.coroutines.launch
import org.kodein.di.instance

class LogbookListFragment : Fragment() {

    companion object {
        /**
         * One code per class, shared by the edit and add launches, so onActivityResult cannot tell
         * them apart; either one leads to the same reload.
         */
        private val REQUEST_CODE = RequestCode.next()
    }

    private val diAware = bindDiAware()

    // The view model is resolved with an empty argument map
    private val viewModel: LogbookViewModel by diAware.instance<Map<String, Any>, LogbookViewModel>(
        fArg = { emptyPrimitiveArgs() }
    )

    private val diagnosticReportUI by diAware.instance<DiagnosticReportFromLogbookUI>()

    private lateinit var binding: FragmentLogbookListBinding

    internal val moshi by diAware.instance<Moshi>()

    inner class LogbookAdapterImpl : LogbookAdapter() {

        override fun onLogClicked(log: Log) {
            val intent = Intent(requireContext(), LogEntryActivity::class.java).addPrimitiveArgs {
                // The log travels to the entry screen as a Moshi-serialized string under
                // "EXTRA_LOG"; the add button below sends no such extra.
                put("EXTRA_LOG", moshi.serialize(log, Log::class.java))
            }
            startActivityForResult(intent, REQUEST_CODE)
        }

        override fun onProblemClicked(problem: Problem) {
            // Tied to the view lifecycle, so the launch is cancelled if the view is destroyed
            // first; a host that is not an AppCompatActivity makes this a no-op.
            viewLifecycleOwner.lifecycleScope.launch {
                (activity as? AppCompatActivity)?.let { activity ->
                    diagnosticReportUI.launch(activity, problem)
                }
            }
        }
    }

    private fun onStateChanged(state: LogbookViewModel.State) {
        // Only the WithLogs state updates the list; any other state leaves it as it is.
        when (state) {
            is LogbookViewModel.State.WithLogs -> {
                val adapter = binding.logbookList.adapter as LogbookAdapterImpl
                adapter.items = state.logbookItems
                // Passes the view model's loadingMore flag on to the adapter unchanged.
                adapter.setLoadingSubsequent(state.loadingMore)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so even a cancelled entry screen triggers
        // onLogbookItemsChanged.
        if (requestCode == REQUEST_CODE) {
            viewModel.onLogbookItemsChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLogbookListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Updates are received only between onStart and onStop; a state emitted while stopped
        // reaches the list only if the stream replays it on the next subscribe.
        viewModel.stateStream.subscribe { onStateChanged(it) }.disposeOnStop(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.logbookList) {
            layoutManager = LinearLayoutManager(context)
            adapter = LogbookAdapterImpl()
            // Reaching the list's end asks the view model for more, and the result comes back
            // through onStateChanged.
            setOnEndlessScrollLoadMoreCallback { viewModel.onScrollBottom() }
        }
        binding.logbookAddNewLog.setOnClickListener {
            startActivityForResult(
                Intent(activity, LogEntryActivity::class.java),
                REQUEST_CODE
            )
        }
    }
}
