/*
 * Tints an image view with the app's primary colour resource.
 */
package com.jalrirel.android.extensions

import androidx.appcompat.widget.AppCompatImageView
import com.jalrirel.two.R

fun AppCompatImageView.tintToPrimaryColor() = tintToColorRes(R.color.app_primary_color)
