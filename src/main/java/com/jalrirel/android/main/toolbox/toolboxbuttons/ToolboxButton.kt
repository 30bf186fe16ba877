/*
 * Defines a toolbox button that copies its style's texts, optional icon and background picture
 * onto a ToolboxButtonView. It then runs its suspending click action in a coroutine on each
 * throttled click.
 */
package com.jalrirel.android.main.toolbox.toolboxbuttons

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.extensions.setThrottledClickListener
import com.jalrirel.android.main.MainActivity
import com.jalrirel.android.main.toolbox.ToolboxButtonView
import com.jalrirel.android.models.AndroidImage
import kotlinx.coroutines.launch

interface ToolboxButton : ToolboxButtonStyle {
    suspend fun onClick(activity: MainActivity)

    fun bindToButton(buttonView: ToolboxButtonView) {
        buttonView.setTopText(topText)
        // A null icon skips setIcon, leaving whatever icon the view already shows.
        icon?.let {
            buttonView.setIcon(it)
        }
        buttonView.setBottomText(bottomText)
        buttonView.setBackgroundPicture(backgroundAndroidImage)
        buttonView.setThrottledClickListener {
            // Runs the click handler in the view's lifecycle scope, if the view is attached to one
            buttonView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                // Requires the view's context to be a MainActivity; any other context makes this
                // cast throw.
                val activity = buttonView.context as MainActivity
                onClick(activity)
            }
        }
    }
}
