/*
 * Binds a button's style onto a ToolboxButtonView and routes throttled clicks into a coroutine
 * that calls onClick. Implementers supply the style values and a suspending click action.
 */
package com.jalrirel.android.main.toolbox.buttons

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.toolbox.ToolboxButtonView
import kotlinx.coroutines.launch

interface ToolboxButton : ToolboxButtonStyle {
    fun bindToButton(buttonView: ToolboxButtonView) {
        buttonView.topText = topText
        // A null icon leaves the view's current icon unchanged.
        icon?.let {
            buttonView.icon = it
        }
        buttonView.bottomText = bottomText
        buttonView.backgroundPicture = backgroundAndroidImage
        buttonView.setThrottledClickListener {
            // Runs the click in the view's lifecycle scope, if the view has one
            buttonView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                // Requires the view's context to be a MainActivity; any other context throws
                // ClassCastException here.
                val context = buttonView.context as MainActivity
                onClick(context)
            }
        }
    }

    suspend fun onClick(activity: MainActivity)
}
