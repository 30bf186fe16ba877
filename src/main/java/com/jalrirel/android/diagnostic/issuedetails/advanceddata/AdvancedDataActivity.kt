/*
 * Hosts a screen whose content follows the view model's state stream: each state goes to a
 * fragment switcher, which shows a loading, data or network-error fragment in
 * R.id.fragment_container. States are observed only between onStart and stop. A retry tap in the
 * error fragment reaches this activity through NetworkErrorFragmentParent and asks the view model
 * to load again. Callers build the launch intent through getLaunchIntent.
 */
package com.jalrirel.android.diagnostic.issuedetails.advanceddata

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.controllers.LoadingFragment
import com.jalrirel.android.controllers.NetworkErrorFragment
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.framework.ChildFragmentSwitcher
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.two.R
import org.kodein.di.instance

class AdvancedDataActivity : AppCompatActivity(), NetworkErrorFragment.NetworkErrorFragmentParent {
    private val diAware = bindDiAware()

    // The view model factory takes the primitive args map; this screen passes none
    val viewModel: AdvancedDataLegacyViewModel by diAware.instance(fArg = { emptyPrimitiveArgs() })
    private val mixpanel: Mixpanel by diAware.instance()

    /**
     * Being lazy, the switcher is first built on the first state in onStart, after onCreate has
     * set the layout that holds fragment_container.
     */
    private val switcher = lazy {
        ChildFragmentSwitcher<AdvancedDataLegacyViewModel.State>(
            supportFragmentManager, R.id.fragment_container, ChildFragmentSwitcher.Animator.Default
        ) { state ->
            when (state) {
                AdvancedDataLegacyViewModel.State.Loading -> LoadingFragment()
                is AdvancedDataLegacyViewModel.State.Showing -> AdvancedDataFragment.newInstance()
                AdvancedDataLegacyViewModel.State.NetworkError -> NetworkErrorFragment.newInstance()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_advanced_data)
        toolbar.let {
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.setNavigationOnClickListener { onBackPressed() }
        }
    }

    override fun onResume() {
        super.onResume()
        mixpanel.trackViewedPage("advanced data")
    }

    override fun onStart() {
        super.onStart()
        // Each onStart makes a new subscription, and disposeOnStop is paired with it so that
        // subscriptions do not pile up over repeated start and stop cycles.
        viewModel.stateStream.subscribe { onState(it) }.disposeOnStop(this)
    }

    private fun onState(state: AdvancedDataLegacyViewModel.State) {
        switcher.value.setChildState(state)
    }

    override fun networkErrorRetryClicked() {
        viewModel.retryLoad()
    }

    /**
     * The toolbar is looked up on each access, so it only works after setContentView.
     */
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)

    companion object {
        fun getLaunchIntent(context: Context, pullEventId: Int): Intent =
            Intent(context, AdvancedDataActivity::class.java)
                .addPrimitiveArgs(AdvancedDataConfig(pullEventId).toPrimitiveArgs())
    }
}
