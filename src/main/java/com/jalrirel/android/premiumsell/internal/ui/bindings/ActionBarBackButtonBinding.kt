/*
 * Maps each toolbar variant to one of three stateless singleton bindings that set up the toolbar's
 * navigation control. Because the when in from is exhaustive over the enum, adding a
 * ToolbarVariant won't compile until it is mapped here.
 */
package com.jalrirel.android.premiumsell.internal.ui.bindings

import androidx.appcompat.widget.Toolbar

import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.premiumsell.internal.sellpageconfig.variants.ToolbarVariant
import com.jalrirel.two.R

/** Controls how the back button in the action bar (i.e. the top back button, not the back button in the page) is configured */
internal sealed class ActionBarBackButtonBinding {
    abstract fun bind(activity: BaseActivity, toolbar: Toolbar)

    companion object {
        fun from(toolbarVariant: ToolbarVariant): ActionBarBackButtonBinding {
            return when (toolbarVariant) {
                ToolbarVariant.BACK_BUTTON -> WithBackArrow
                ToolbarVariant.X_BUTTON_WHITE_LEFT -> WithXButton
                // With the right-side X, the left navigation control is left as it is, so NoOp is
                // used.
                ToolbarVariant.X_BUTTON_BLACK_RIGHT -> NoOp
            }
        }
    }

    object WithBackArrow : ActionBarBackButtonBinding() {
        override fun bind(activity: BaseActivity, toolbar: Toolbar) {
            activity.giveToolbarBackButton(toolbar)
        }
    }

    object WithXButton : ActionBarBackButtonBinding() {
        override fun bind(activity: BaseActivity, toolbar: Toolbar) {
            activity.giveToolbarBackButton(toolbar)
            // This runs after giveToolbarBackButton, so whatever that call sets up, the navigation
            // icon ends as the X drawable.
            toolbar.setNavigationIcon(R.drawable.x_button)
        }
    }

    /**
     * Deliberately empty; the toolbar keeps whatever navigation setup it already had.
     */
    object NoOp : ActionBarBackButtonBinding() {
        override fun bind(activity: BaseActivity, toolbar: Toolbar) {
        }
    }
}
