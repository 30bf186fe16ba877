/*
 * Shows the recall selected in the view model and lets the user start a find-dealership flow from
 * it. While started, it subscribes to the view model's state stream, keeps only RecallDetails
 * states, and binds each one to the inflated layout. The subscription is disposed on stop. A
 * button click runs the dealership UI in a coroutine tied to the view lifecycle, passing the
 * activity-result launcher.
 */
package com.jalrirel.android.recalls.internal.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.jalrirel.android.activityresult.CoroutineContractLauncher
import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.OnCreateLazyInitLifecycleObserver
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.recalls.ActiveRecallsActivity
import com.jalrirel.android.recalls.FindDealershipUi
import com.jalrirel.android.recalls.RecallsActivityConfig
import com.jalrirel.android.recalls.databinding.FragmentRecallDetailBinding

import kotlinx.coroutines.launch

import org.kodein.di.instance

import org.kodein.di.DIAware

internal class RecallDetailsFragment : Fragment() {
    /**
     * Held as a Lazy object so that the observer added in init and the launcher property below
     * share one instance.
     */
    private val launcherLazy = lazy { coroutineActivityResultLauncher() }

    init {
        lifecycle.addObserver(OnCreateLazyInitLifecycleObserver(launcherLazy))
    }

    /**
     * Set in onCreateView; onStart and the click handler read it, so it must not be used before
     * the view exists.
     */
    private lateinit var binding: FragmentRecallDetailBinding

    private val diAware: DIAware = bindDiAware()
    internal val activityConfig: RecallsActivityConfig by diAware.instance()
    private val viewModel: ActiveRecallsViewModel by diAware.instance(fArg = { emptyPrimitiveArgs() })
    private val tracker: RecallsTracker by diAware.instance()
    internal val launcher: CoroutineContractLauncher<Intent, ActivityResult> by launcherLazy
    internal val findDealershipUi: FindDealershipUi by diAware.instance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRecallDetailBinding.inflate(inflater)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        tracker.recallDetailsSeen()
    }

    override fun onStart() {
        super.onStart()
        viewModel.stateStream
            .filter(::isRecallDetails)
            .subscribe { onRecallDetailsState(this, it) }
            .disposeOnStop(this)
    }

    private fun onState(state: ActiveRecallsViewModel.State.RecallDetails) {
        binding.recallDetailView.bindRecall(state.selectedRecall)
        // This runs again on every emitted state, and each call replaces the previous listener.
        binding.detailLinkButton.setOnClickListener { onDetailLinkClick(this, it) }
    }

    companion object {
        @JvmStatic
        private fun isRecallDetails(state: ActiveRecallsViewModel.State) =
            state is ActiveRecallsViewModel.State.RecallDetails


        @JvmStatic
        private fun onDetailLinkClick(fragment: RecallDetailsFragment, view: View) {
            fragment.tracker.findDealerButtonClicked()
            // Scoped to the view lifecycle, so the dealership flow is cancelled when the view is
            // destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                with(fragment) {
                    findDealershipUi.onFindDealershipSelected(
                        requireActivity() as ActiveRecallsActivity,
                        launcher,
                        activityConfig,
                    )
                }
            }
        }

        @JvmStatic
        private fun onRecallDetailsState(fragment: RecallDetailsFragment, state: ActiveRecallsViewModel.State) {
            // The cast relies on isRecallDetails having filtered the stream; any other state would
            // throw ClassCastException.
            fragment.onState(state as ActiveRecallsViewModel.State.RecallDetails)
        }
    }
}
