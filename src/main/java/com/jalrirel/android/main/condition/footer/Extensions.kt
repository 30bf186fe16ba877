/*
 * Adds a shortcut that tints an AndroidImage with the app's primary color resource.
 */
package com.jalrirel.android.main.condition.footer

import com.jalrirel.android.models.AndroidImage
import com.jalrirel.two.R

fun AndroidImage.tintToPrimaryColor() =
  tint(R.color.app_primary_color)
