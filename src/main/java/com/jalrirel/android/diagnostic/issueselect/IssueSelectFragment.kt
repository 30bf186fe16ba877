/*
 * Shows diagnostic issues in two cards: stored codes (DETECTED) and pending codes (POSSIBLE, then
 * PREDICTED). A card is hidden when its list is empty. On every start it subscribes to the view
 * model's state stream, redrawing only for WithIssues states, and to its event stream, which opens
 * dialogs or a context popup; both subscriptions are disposed on stop. Tapping an issue writes its
 * id to the shared SelectedIssueIdStore and then navigates with an argument-free action. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.jalrirel.android.diagnostic.issueselect

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.commonfooter.FooterBindingUtil
import com.jalrirel.android.diagnostic.DiagnosticContextPopup
import com.jalrirel.android.diagnostic.SelectedIssueIdStore
import com.jalrirel.android.diagnostic.getByCertainty
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.pulleventapi.models.Issue
import com.jalrirel.two.R
import com.jalrirel.two.databinding.FragmentIssueSelectBinding

import kotlinx.coroutines.launch

import org.kodein.di.instance

class IssueSelectFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in both onDestroyView and onDestroy; read through
     * requireBinding so that misuse fails loudly.
     */
    private var binding: FragmentIssueSelectBinding? = null

    companion object {
        fun newInstance() = IssueSelectFragment()
    }

    private val diAware = bindDiAware()

    // Legacy view model resolved with empty primitive arguments
    private val viewModel: IssueSelectLegacyViewModel by diAware.instance<Map<String, Any>, IssueSelectLegacyViewModel>(
        fArg = { emptyPrimitiveArgs() }
    )
    /**
     * Resolved with the "IssueSelect" tag; it is bound to the footer view on each start.
     */
    internal val footerBindingUtil: FooterBindingUtil by diAware.instance("IssueSelect")
    private val issueIdStore: SelectedIssueIdStore by diAware.instance()
    /**
     * Handed to the footer bindings so footer actions can launch activities and await their
     * results.
     */
    internal val activityLauncher: CoroutineContractLauncher<Intent, ActivityResult> =
        coroutineActivityResultLauncher()

    private fun drawUIFromIssues(state: IssueSelectLegacyViewModel.State.WithIssues) {
        val binding = requireBinding()
        binding.headerView.drawFromIssues(state.issues)

        // An empty stored list hides the whole card; otherwise the list is filled and each tap
        // opens that issue's details.
        getStoredCodes(state).let { storedCodes ->
            if (storedCodes.isEmpty()) binding.storedCodesCard.visibility = View.GONE
            else binding.storedCodesList.run {
                setIssues(storedCodes)
                setOnIssueClicked { navigateToIssueDetails(issueId = it.id) }
            }
        }

        // Pending codes follow the same rule as stored codes, using their own card and list.
        getPendingCodes(state).let { pendingCodes ->
            if (pendingCodes.isEmpty()) binding.pendingCodesCard.visibility = View.GONE
            else binding.pendingCodesList.run {
                setIssues(pendingCodes)
                setOnIssueClicked { navigateToIssueDetails(issueId = it.id) }
            }
        }
    }

    private fun navigateToIssueDetails(issueId: Int) {
        // The id must be stored before navigating, because the navigation action passes no
        // arguments.
        issueIdStore.value = issueId
        findNavController().navigate(
            R.id.action_issuesList_to_issueDetails
        )
    }

    private fun onEvent(event: IssueSelectLegacyViewModel.Event) {
        when (event) {
            IssueSelectLegacyViewModel.Event.CodesRemainAfterClear ->
                showCodesRemainAfterClearDialog()
            IssueSelectLegacyViewModel.Event.ErrorRetrievingIssues ->
                showErrorRetrievingIssuesDialog()
            // The safe cast means a host that is not an AppCompatActivity silently skips the
            // popup.
            IssueSelectLegacyViewModel.Event.CheckForContextDialog -> (activity as? AppCompatActivity)?.let {
                DiagnosticContextPopup.showIfAvailable(it)
            }
        }
    }

    /**
     * Has only an OK button and cannot be cancelled, so the user must acknowledge that codes
     * remain.
     */
    private fun showCodesRemainAfterClearDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.codes_remain_on_dialog_title))
            .setMessage(getString(R.string.codes_remain_on_dialog_message))
            .setPositiveButton(R.string.ok) { _, _ -> }
            .setCancelable(false)
            .show()
    }

    /**
     * Retry asks the view model to load again, while Exit finishes the host activity. Because the
     * dialog is cancelable, dismissing it does neither.
     */
    private fun showErrorRetrievingIssuesDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.diagnostic_report_error_loading_issues_title)
            .setMessage(R.string.diagnostic_report_error_loading_issues_message)
            .setPositiveButton(R.string.retry) { _, _ ->
                viewModel.retryLoad()
            }
            .setNegativeButton(R.string.exit) { _, _ ->
                requireActivity().finish()
            }
            .setCancelable(true)
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container; the root is returned as the fragment's view.
        binding = FragmentIssueSelectBinding.inflate(inflater)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment from holding views after its view hierarchy
        // is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The filter passes only WithIssues states, which is what makes the cast in subscribe
        // sound.
        viewModel.stateStream
            .filter { it is IssueSelectLegacyViewModel.State.WithIssues }
            .subscribe { onStateChange(it as IssueSelectLegacyViewModel.State.WithIssues) }
            .disposeOnStop(this)
        viewModel.eventStream
            .subscribe { onEvent(it) }
            .disposeOnStop(this)
        // Runs in the view lifecycle's scope, and the footer is bound only while an activity is
        // attached.
        viewLifecycleOwner.lifecycleScope.launch {
            // Ensure we have an activity and set the bindings
            activity?.let {
                footerBindingUtil.setBindings(
                    it,
                    activityLauncher,
                    requireBinding().issueSelectFooter
                )
            }
        }
    }

    /**
     * Concatenates the two filtered lists, so all POSSIBLE issues come before all PREDICTED ones.
     * For example, issues [PREDICTED a, POSSIBLE b, DETECTED c] give pending [b, a].
     */
    private fun getPendingCodes(state: IssueSelectLegacyViewModel.State.WithIssues) =
        getByCertainty(state.issues, Issue.Certainty.POSSIBLE) +
                getByCertainty(state.issues, Issue.Certainty.PREDICTED)

    /**
     * Only DETECTED issues count as stored codes.
     */
    private fun getStoredCodes(state: IssueSelectLegacyViewModel.State.WithIssues) =
        getByCertainty(state.issues, Issue.Certainty.DETECTED)

    private fun onStateChange(state: IssueSelectLegacyViewModel.State.WithIssues) {
        drawUIFromIssues(state)
    }

    /**
     * Throws if called before onCreateView or after onDestroyView has cleared the binding.
     */
    internal fun requireBinding() =
        binding ?: throw IllegalStateException("Binding not initialized!!")
}
