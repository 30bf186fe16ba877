/*
 * Replaces the view's layout params with FrameLayout ones: parent width, content height, and no
 * margins kept from the earlier params.
 */
package com.jalrirel.android.extensions

import android.view.View
import android.widget.FrameLayout.LayoutParams

fun View.matchParentWrapContent() {
    layoutParams = LayoutParams(
        LayoutParams.MATCH_PARENT,
        LayoutParams.WRAP_CONTENT
    )
}
