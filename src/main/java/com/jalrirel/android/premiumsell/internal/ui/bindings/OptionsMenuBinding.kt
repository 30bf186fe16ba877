/*
 * Decides how the sell page's options menu is filled for each toolbar variant. Only
 * X_BUTTON_BLACK_RIGHT inflates the X menu resource; the other variants leave the menu as given.
 */
package com.jalrirel.android.premiumsell.internal.ui.bindings

import android.app.Activity
import android.view.Menu
import com.jalrirel.android.premiumsell.internal.sellpageconfig.variants.ToolbarVariant
import com.jalrirel.two.R

internal abstract class OptionsMenuBinding {
    abstract fun bind(activity: Activity, menu: Menu)

    object XButton : OptionsMenuBinding() {
        override fun bind(activity: Activity, menu: Menu) {
            activity.menuInflater.inflate(R.menu.premium_sell_x_menu, menu)
        }
    }

    object NoOp : OptionsMenuBinding() {
        /**
         * Adds no items, so the menu keeps whatever the caller already placed in it.
         */
        override fun bind(activity: Activity, menu: Menu) {
        }
    }

    companion object {
        /**
         * The when covers every ToolbarVariant, so adding a variant requires choosing a binding
         * here.
         */
        fun from(toolbarVariant: ToolbarVariant) : OptionsMenuBinding = when (toolbarVariant) {
            ToolbarVariant.X_BUTTON_WHITE_LEFT -> NoOp
            ToolbarVariant.BACK_BUTTON -> NoOp
            ToolbarVariant.X_BUTTON_BLACK_RIGHT -> XButton
        }
    }
}
