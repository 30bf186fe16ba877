/*
 * Shows a Material snackbar inside this CoordinatorLayout, built from a SnackbarItem that supplies
 * the message, button label, colors, duration and action. bindSnackbarItem resolves the item's
 * resources, builds and recolors the snackbar, wires its button to the item's suspend onAction,
 * attaches the callback from toCallback and then shows it. The callback reports only swipe
 * dismissals back to the item.
 */
package com.jalrirel.android.snackbar

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.framework.controller.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import kotlinx.coroutines.launch

class SnackbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(
    context,
    attrs,
    defStyleAttr
) {

    fun bindSnackbarItem(snackbarItem: SnackbarItem) {
        val text = this.resources.getString(snackbarItem.messageRes)
        val mainTextColor = ContextCompat.getColor(context, snackbarItem.style.mainTextColorRes)
        val actionTextColor = ContextCompat.getColor(context, snackbarItem.style.actionTextColorRes)

        // The snackbar anchors to this view; with DefaultSnackbarStyle the length is
        // LENGTH_INDEFINITE, so it stays until the action or a swipe dismisses it.
        val snackbar = Snackbar.make(this, text, snackbarItem.style.showLength)

        (snackbar.view.getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(
            mainTextColor
        )
        (snackbar.view.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(
            actionTextColor
        )

        snackbar.setAction(snackbarItem.buttonTextRes) {
            // The action runs in the scope of the view's lifecycle owner, if one is attached
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                // onAction is suspend, so it needs this coroutine; the cast requires the view's
                // context to be a BaseActivity.
                snackbarItem.onAction(context as BaseActivity)
            }
        }

        toCallback(snackbarItem)?.let { snackbar.addCallback(it) }
        snackbar.show()
    }


    private fun toCallback(stackbarItem: SnackbarItem): Snackbar.Callback {
        return object : Snackbar.Callback() {
            override fun onShown(sb: Snackbar) {
                super.onShown(sb)
            }

            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                // Timeouts, action clicks and dismissals made in code are ignored; only a user
                // swipe notifies the item.
                if (event == DISMISS_EVENT_SWIPE) {
                    stackbarItem.onSnackbarItemSwipedAway(context)
                }

                super.onDismissed(transientBottomBar, event)
            }
        }
    }
}
