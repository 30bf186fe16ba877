/*
 * Binds a drawer item's title and icon from fixed string and drawable resource ids, with an
 * optional tint colour. Items delegate their DrawerItemStyle to this class, so it holds no state
 * beyond the two ids.
 */
package com.jalrirel.android.optionsdrawer

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.jalrirel.android.extensions.bindStringResource
import com.jalrirel.android.optionsdrawer.models.DrawerItemStyle

class StaticAssetDrawerItemStyle(
    @StringRes val stringRes: Int,
    @DrawableRes val drawableRes: Int,
): DrawerItemStyle {

    override suspend fun bindIcon(imageView: AppCompatImageView, tintColor: Int?) {
        // Without a tint, the resource is set directly and keeps its own colours.
        if (tintColor == null) {
            imageView.setImageResource(drawableRes)
        }
        else {
            val context = imageView.context
            // With a tint, the drawable is loaded and tinted before it is set. If the resource
            // cannot be loaded, getDrawable returns null and an IllegalStateException is thrown.
            ContextCompat.getDrawable(context, drawableRes)?.let {
                DrawableCompat.setTint(it, tintColor)
                imageView.setImageDrawable(it)
            } ?: throw IllegalStateException()
        }
    }

    override suspend fun bindTitle(textView: TextView) {
        textView.bindStringResource(stringRes = stringRes)
    }
}
