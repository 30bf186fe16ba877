/*
 * Fragment that inflates the issue details layout and, on each start, hands its footer view to an
 * injected FooterBindingUtil together with a coroutine-based activity result launcher. Each resume
 * records a view event in Mixpanel.
 */
package com.jalrirel.android.diagnostic.issuedetails

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.jalrirel.android.activityresult.coroutineActivityResultLauncher
import com.jalrirel.android.commonfooter.CommonFooterView
import com.jalrirel.android.commonfooter.FooterBindingUtil
import com.jalrirel.android.diagnostic.trackViewedIssueDetails
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.two.R

import kotlinx.coroutines.launch

import org.kodein.di.instance

class IssueDetailsFragment : Fragment() {

    private val diAware = bindDiAware()
    private val mixpanel: Mixpanel by diAware.instance()

    internal val activityLauncher = coroutineActivityResultLauncher<Intent>()
    /**
     * Resolved with the IssueDetails tag, so the binding injected is the one registered under that
     * tag.
     */
    internal val bindingUtil: FooterBindingUtil by diAware.instance(tag = "IssueDetails")

    /**
     * Looked up on every access through requireView, so reading it before onCreateView or after
     * the view is destroyed throws.
     */
    internal val footer: CommonFooterView
        get() = requireView().findViewById(R.id.issue_details_footer)

    override fun onResume() {
        super.onResume()
        mixpanel.trackViewedIssueDetails()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_issue_details, container, false)
    }

    override fun onStart() {
        super.onStart()

        // Launched in the view lifecycle scope, so binding is cancelled when the view is
        // destroyed; if the fragment has no activity, binding is skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            activity?.let { activityNotNull ->
                bindingUtil.setBindings(activityNotNull, activityLauncher, footer)
            }
        }
    }
}
