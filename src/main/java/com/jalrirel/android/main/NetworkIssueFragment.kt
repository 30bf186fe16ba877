/*
 * Shows a network-problem screen whose bracketed text becomes a link to app support. The view is
 * inflated in onCreateView, the link is attached in onStart, and a click launches the support flow
 * with NetworkErrorSupportTopic.
 */
package com.jalrirel.android.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.jalrirel.android.appsupport.AppSupportLauncher
import com.jalrirel.android.appsupport.NetworkErrorSupportTopic
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.extensions.turnTextIntoLinksUsingBrackets
import com.jalrirel.two.databinding.FragmentNetworkIssueBinding

import kotlinx.coroutines.launch

import org.kodein.di.instance

class NetworkIssueFragment : Fragment() {
    private lateinit var binding: FragmentNetworkIssueBinding

    private val diAware = bindDiAware()
    /**
     * Resolved lazily through the property delegate, so the DI lookup happens on first use when
     * the link is clicked.
     */
    internal val appSupportLauncher by diAware.instance<AppSupportLauncher>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a field because onStart reads networkConnectionTextView after the
        // view exists.
        binding = FragmentNetworkIssueBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // If the fragment has no context when the link is clicked, the lambda returns early and
        // nothing is launched.
        binding.networkConnectionTextView.turnTextIntoLinksUsingBrackets { goToAppSupport(context ?: return@turnTextIntoLinksUsingBrackets) }
    }

    private fun goToAppSupport(context: Context) {
        // Using the view lifecycle scope cancels the launch coroutine once the fragment's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            appSupportLauncher.launch(context as AppCompatActivity, NetworkErrorSupportTopic)
        }
    }

}
