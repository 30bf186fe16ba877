/*
 * Shows the same loading layout as an ordinary embedded Fragment, configured by arguments for the
 * message text, a background drawable resource and a background color resource. The companion
 * factories build the arguments Bundle. onStart reads the arguments back through getPrimitiveArgs
 * and applies them to the binding, which is held from onCreateView until onDestroy.
 */
package com.jalrirel.android.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.jalrirel.android.arguments.buildPrimitiveArgs
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.arguments.toBundle
import com.jalrirel.android.core.databinding.FragmentLoadingBinding

class LoadingFragment : Fragment() {

    private var binding: FragmentLoadingBinding? = null

    companion object {

        /**
         * Each null parameter is left out of the arguments entirely, so its key is absent and
         * onStart skips that setting.
         */
        fun getInstance(
            message: String? = null,
            @DrawableRes backgroundDrawable: Int? = null,
            @ColorRes backgroundColor: Int? = null
        ): LoadingFragment = LoadingFragment()
            .apply {
                
                val argumentBuilder = buildPrimitiveArgs {
                    
                    message?.let { put("EXTRA_MESSAGE", it) }
                    
                    backgroundDrawable?.let { put("BACKGROUND_DRAWABLE_RES_KEY", it) }
                    
                    backgroundColor?.let { put("BACKGROUND_COLOR_RES_KEY", it) }
                    
                }
                
                this.arguments = argumentBuilder.toBundle()
                
            }

        /**
         * Only the message is set, under the same key that getMessage reads, so the layout keeps
         * its default background.
         */
        fun withMessage(message: String): LoadingFragment = LoadingFragment()
            .apply {

                arguments = Bundle().apply {
                    putString("EXTRA_MESSAGE", message)
                }

            }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        FragmentLoadingBinding
            .inflate(inflater)
            .apply {

                this.also { binding ->
                    this@LoadingFragment.binding = binding
                }

            }
            .root

    /**
     * Clearing the binding here means onStart's null check is the only guard against running
     * without a view.
     */
    override fun onDestroy() {
        binding = null

        super.onDestroy()

    }

    override fun onStart() {
        super.onStart()

        // If no view was created, the binding is null and none of the arguments are applied.
        binding?.let {

            this
                .getMessage()
                ?.let { exists ->
                    it.messageText.text = exists
                }

            // The color is applied before the drawable. With getInstance(backgroundDrawable = d,
            // backgroundColor = c), the drawable assignment replaces the color, so d is what
            // shows.
            this
                .getBackgroundColorRes()
                ?.let { exists ->
                    it.baseLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), exists))
                }

            this
                .getBackgroundDrawableRes()
                ?.let { exists ->
                    it.baseLayout.background = ContextCompat.getDrawable(requireContext(), exists)
                }

        }

    }

    private fun getMessage(): String? =
        this.getArgs()["EXTRA_MESSAGE"] as? String

    private fun getBackgroundDrawableRes(): Int? =
        this.getArgs()["BACKGROUND_DRAWABLE_RES_KEY"] as? Int

    private fun getBackgroundColorRes(): Int? =
        this.getArgs()["BACKGROUND_COLOR_RES_KEY"] as? Int

    /**
     * Unlike the typed getters, this one is public and returns the raw argument map.
     */
    fun getArgs(): Map<String, Any?> = this.getPrimitiveArgs()

}
