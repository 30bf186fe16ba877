/*
 * Hosts the issue-selection screen as a container that shows either a loading view or the issue
 * list, chosen from the view model's state. Once started, it maps each emitted state to a Page and
 * hands that Page to a ChildFragmentSwitcher, which places the matching child inside
 * R.id.fragment_container.
 */
package com.jalrirel.android.diagnostic.issueselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.controllers.LoadingFragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.framework.ChildFragmentSwitcher
import com.jalrirel.android.logger.Logger
import com.jalrirel.two.R
import org.kodein.di.instance

class IssueSelectContainerFragment : Fragment() {

    enum class Page { LOADING, SHOWING }

    private val diAware = bindDiAware()
    private val viewModel : IssueSelectLegacyViewModel by diAware.instance(fArg = { emptyPrimitiveArgs() })
    private val logger: Logger by diAware.instance()

    /**
     * Loading becomes LOADING, and every WithIssues state becomes SHOWING, whatever issues it
     * carries.
     */
    private fun IssueSelectLegacyViewModel.State.toPage() : Page = when (this) {
        IssueSelectLegacyViewModel.State.Loading -> Page.LOADING
        is IssueSelectLegacyViewModel.State.WithIssues -> Page.SHOWING
    }

    /**
     * Being lazy, the switcher is not built until the first state arrives in onStart.
     */
    private val switcher by lazy {
        ChildFragmentSwitcher<Page>(childFragmentManager, R.id.fragment_container, ChildFragmentSwitcher.Animator.Default){ page: Page ->
            logger.i("showing page from the switcher:", page)
            // Builds a fresh child fragment for the requested page.
            when (page) {
                Page.LOADING -> LoadingFragment()
                Page.SHOWING -> IssueSelectFragment.newInstance()

            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The subscription is made again on each start and is passed to disposeOnStop with this
        // fragment.
        viewModel
            .stateStream
            .subscribe { switcher.setChildState(it.toPage()) }
            .disposeOnStop(this)
    }
    /**
     * Returns the container layout unattached, and the switcher fills its fragment_container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_issues_list_container, container, false)


}
