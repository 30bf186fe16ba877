/*
 * Shows a loading layout as a dialog, with an optional message and background drawable passed in
 * through the fragment arguments. newInstance packs both values into a Bundle through the
 * primitive-args helpers, and onStart reads them back through getPrimitiveArgs and applies them to
 * the binding that onCreateView stores. show and hide need a Context that is a FragmentActivity,
 * and add or remove this same instance through its support fragment manager. The class name is
 * used as the tag, so a second show is skipped while a loading dialog is already attached or
 * pending.
 */
package com.jalrirel.android.controllers

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.getPrimitiveArgs
import com.jalrirel.android.arguments.toBundle
import com.jalrirel.android.core.databinding.FragmentLoadingBinding

class LoadingDialogFragment: DialogFragment() {
    
    private lateinit var binding: FragmentLoadingBinding

    companion object {

        /**
         * The keys written here must match the ones read in getLoadingMessage and
         * getBackgroundRes, or onStart will find nothing to apply.
         */
        fun newInstance(message: String? = null, @DrawableRes backgroundRes: Int? = null): LoadingDialogFragment {
            
            val argumentBuilder = PrimitiveArgsBuilder()
                .optionallyPut("MESSAGE_RES", message)
                .optionallyPut("BACKGROUND_RES_KEY", backgroundRes)
            
            return LoadingDialogFragment()
                .apply {
                    arguments = argumentBuilder
                        .build()
                        .toBundle()
                    
                    // A cancelable dialog can be closed by the user with back, so callers cannot
                    // assume it stays visible until hide is called.
                    isCancelable = true
                }
            
        }
        
    }
    
    /**
     * If show is called twice before the first commit has run, isDialogAlreadyVisible flushes that
     * commit first, finds the tagged fragment, and the second call returns without adding
     * anything.
     */
    fun show(context: Context) {
        
        val fragmentManager = context.requireFragmentManager()
        
        if (fragmentManager.isDialogAlreadyVisible()) return
        
        fragmentManager.addLoadingDialog()
        
    }
    
    /**
     * Only this instance is removed, and the commit runs asynchronously.
     */
    fun hide(context: Context) {
        
        context.requireFragmentManager().hideLoadingDialog()
        
    }
    
    /**
     * The binding is assigned here, and onStart reads it afterwards, so onStart relies on this
     * method having run first.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentLoadingBinding
        .inflate(inflater)
        .run {
            
            binding = this
            
            root
            
        }
    
    override fun onStart() {
        super.onStart()
        
        // When an argument is missing, the layout keeps its default text or background.
        this.getLoadingMessage()
            ?.let {
                binding.messageText.text = it
            }
        
        this
            .getBackgroundDrawable()
            ?.let {
                binding.baseLayout.background = it
            }
        
    }
    
    private fun FragmentManager.addLoadingDialog() {
        
        // A container id of 0 adds the fragment without putting it in any view container, and the
        // tag lets isDialogAlreadyVisible find it again.
        this
            .beginTransaction()
            .add(
                0,
                this@LoadingDialogFragment,
                LoadingDialogFragment::class.java.name
            )
            .commit()
        
    }
    
    private fun FragmentManager.hideLoadingDialog() {
        
        this
            .beginTransaction()
            .remove(this@LoadingDialogFragment)
            .commit()
        
    }
    
    private fun getLoadingMessage(): String? = this
        .getArgs()["MESSAGE_RES"] as? String
    
    /**
     * The resource is resolved against requireContext, so this call works only while the fragment
     * is attached.
     */
    private fun getBackgroundDrawable(): Drawable? = this
        .getBackgroundRes()
        ?.let { ContextCompat.getDrawable(requireContext(), it) }
    
    private fun getBackgroundRes(): Int? =
        this.getArgs()["BACKGROUND_RES_KEY"] as? Int
    
    private fun getArgs(): Map<String, Any?> = this.getPrimitiveArgs()
    
    /**
     * The `as` cast throws ClassCastException for any context that is not a FragmentActivity, such
     * as an application context.
     */
    private fun Context.requireFragmentManager(): FragmentManager = this
        .let { it as FragmentActivity }
        .supportFragmentManager
    
    private fun FragmentManager.isDialogAlreadyVisible(): Boolean {
        
        // Execute pending transactions to ensure that fragments are in sync
        this.executePendingTransactions()
        
        // A different LoadingDialogFragment instance that is already added under the same tag also
        // counts as visible.
        return (this@LoadingDialogFragment.isAdded || this.findFragmentByTag(LoadingDialogFragment::class.java.name) != null)
        
    }
    
}
