/*
 * Wraps a drawable resource id so it can be shown in an image view. ResourceId sets the image and
 * then applies a tint, but only when tintColorRes is non-null. fromImageId is the factory that
 * builds a ResourceId from an id.
 */
package com.jalrirel.android.models

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.android.extensions.tintToColorRes

sealed class AndroidImage {
    private var tintColorRes: Int? = null

    fun tintImage(imageView: AppCompatImageView) {
        tintColorRes?.let { imageView.tintToColorRes(it) }
    }

    abstract fun bindToImageView(imageView: AppCompatImageView)

    companion object {
        fun fromImageId(@DrawableRes id: Int): ResourceId =
            ResourceId(id)
    }

    data class ResourceId(private val iconId: Int) : AndroidImage() {
        override fun bindToImageView(imageView: AppCompatImageView) {
            imageView.setImageResource(iconId)
            tintImage(imageView)
        }
    }
}
