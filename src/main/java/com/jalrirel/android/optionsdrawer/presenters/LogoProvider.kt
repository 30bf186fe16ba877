package com.jalrirel.android.optionsdrawer.presenters

import android.widget.ImageView

/**
 * Interface to allow setting the logo in an image view (it may need to switch between statically set images and loaded images)
 */
interface LogoProvider {
    /**
     * Set the logo for the options drawer
     */
    fun setLogo(imageView: ImageView)
}
