/*
 * Shows the options drawer: a header logo, app version and user id texts, and a grid of drawer
 * items. onCreateView inflates the binding. onViewCreated sets the logo and installs
 * OptionsDrawerLayoutManager. onStart subscribes to the view model's state stream until stop. Each
 * state rewrites both texts and pushes the drawer items, wrapped with the layout manager's
 * priority count, into an adapter made on the first state. The binding and layout manager must
 * exist before any state arrives, which the lifecycle order of view creation before start
 * provides.
 */
package com.jalrirel.android.optionsdrawer.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.jalrirel.android.arguments.emptyPrimitiveArgs
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.disposeOnStop
import com.jalrirel.android.optionsdrawer.R
import com.jalrirel.android.optionsdrawer.databinding.FragmentOptionsDrawerBinding
import com.jalrirel.android.optionsdrawer.engagement.OptionsDrawerEngagement
import com.jalrirel.android.optionsdrawer.models.wrap
import com.jalrirel.android.optionsdrawer.presenters.LogoProvider
import com.jalrirel.android.optionsdrawer.viewmodels.OptionsDrawerViewModel

import org.kodein.di.instance

class OptionsDrawerFragment : Fragment() {
    private val diAware = bindDiAware()
    /**
     * The view model is resolved with an empty primitive argument map as its factory argument.
     */
    private val viewModel: OptionsDrawerViewModel by diAware.instance<Map<String, Any>, OptionsDrawerViewModel>(
            fArg = { emptyPrimitiveArgs() }
    )
    private val logoProvider: LogoProvider by diAware.instance()
    private val engagement: OptionsDrawerEngagement by diAware.instance()

    private lateinit var binding: FragmentOptionsDrawerBinding

    /**
     * This cast fails unless onViewCreated has already installed the custom layout manager.
     */
    private val layoutManager: OptionsDrawerLayoutManager
        get() = binding.recycler.layoutManager as OptionsDrawerLayoutManager

    private fun onStateChanged(state: OptionsDrawerViewModel.State) {
        binding.run {
            with(state) {
                footerText.text = getString(R.string.navigation_drawer_right_app_version, appVersion)
                userIdText.text = getString(R.string.navigation_drawer_right_user_id, userId.toString())
                // The priority count comes from the layout manager, so wrapping agrees with which
                // positions the grid sizes as priority cells.
                val wrapped = state.drawerItems.wrap(layoutManager.priorityItemCount)

                // The adapter is built once from the first state and reused, and later states only
                // replace its items.
                val adapter = recycler.adapter as? OptionsAdapter
                        ?: OptionsAdapter(wrapped, engagement).also {
                            recycler.adapter = it
                        }
                adapter.setItems(wrapped)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentOptionsDrawerBinding.inflate(inflater).also {
            binding = it
        }.root
    }

    override fun onStart() {
        super.onStart()
        // Subscribing in onStart and disposing on stop means each restart subscribes again and
        // redraws from the stream.
        viewModel.stateStream.subscribe {
            onStateChanged(it)
        }.disposeOnStop(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logoProvider.setLogo(binding.headerIcon)
        binding.recycler.layoutManager = OptionsDrawerLayoutManager(view.context)
    }
}
