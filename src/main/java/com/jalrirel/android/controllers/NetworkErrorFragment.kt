/*
 * Shows a network error screen with a retry button and an optional custom message. A click on
 * retry is forwarded to a NetworkErrorFragmentParent, which is looked up first on the host context
 * and then on the parent fragment. The message text comes from the "MESSAGE_KEY" argument and is
 * applied only when it is present.
 */
package com.jalrirel.android.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.core.databinding.FragmentNetworkErrorBinding

class NetworkErrorFragment : Fragment() {

    private var binding: FragmentNetworkErrorBinding? = null

    companion object {

        fun newInstance(
        ): NetworkErrorFragment = NetworkErrorFragment()

    }

    /**
     * The host activity or parent fragment must implement this interface, or a retry click throws.
     */
    interface NetworkErrorFragmentParent {
        
        fun networkErrorRetryClicked()
        
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FragmentNetworkErrorBinding
        .inflate(inflater)
        .apply {

            this.also { binding ->
                this@NetworkErrorFragment.binding = binding
            }

        }
        .root

    override fun onDestroy() {
        this.binding = null

        super.onDestroy()

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The binding was stored in onCreateView, which runs before this method, so it is normally
        // non-null here.
        this.binding?.let { binding ->

            this
                .getCustomMessage()
                ?.let {
                    binding.errorMessageText.text = it
                }

            binding
                .retryButton
                .setOnClickListener {
                    
                    // The listener is looked up on every click rather than once, so the host is
                    // checked at click time.
                    this.getListener().networkErrorRetryClicked()
                    
                }

        }

    }

    /**
     * The context is checked first, so when both the activity and the parent fragment implement
     * the interface, the activity receives the callback.
     */
    private fun getListener(): NetworkErrorFragmentParent = this.context
        .let { it as? NetworkErrorFragmentParent }
        ?: this.parentFragment
            .let { it as? NetworkErrorFragmentParent }
        ?: throw IllegalStateException("Parent is not NetworkErrorFragmentParent!!")

    private fun getCustomMessage(): String? = this
        .getPrimitiveArgs()["MESSAGE_KEY"] as? String

}
