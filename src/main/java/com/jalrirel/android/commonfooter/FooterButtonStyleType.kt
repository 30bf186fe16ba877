/*
 * Maps each footer button style to its button layout resource. The when is exhaustive, so adding a
 * constant fails compilation until it is mapped.
 */
package com.jalrirel.android.commonfooter

import androidx.annotation.LayoutRes

enum class FooterButtonStyleType {
  PRIMARY, SECONDARY, INFO, DANGER;

  @LayoutRes
  internal fun toButtonLayoutRes(): Int = when (this) {
    PRIMARY -> R.layout.primary_button
    SECONDARY -> R.layout.secondary_button
    INFO -> R.layout.info_button
    DANGER -> R.layout.danger_button
  }
}
