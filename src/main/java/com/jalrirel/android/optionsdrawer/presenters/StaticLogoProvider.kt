package com.jalrirel.android.optionsdrawer.presenters

import android.widget.ImageView

/**
 * Logo container for setting a logo at compile time
 */
class StaticLogoProvider(private val drawableRes: Int) : LogoProvider {
    /**
     * Sets the same fixed resource on every call, never a loaded image.
     */
    override fun setLogo(imageView: ImageView) = imageView.setImageResource(drawableRes)
}
