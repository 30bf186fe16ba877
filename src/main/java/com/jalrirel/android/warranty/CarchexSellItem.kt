/*
 * Lists the feature rows shown on the sell page, each mapped to a title string and an icon
 * drawable.
 */
package com.jalrirel.android.warranty

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

enum class CarchexSellItem {
  BILLS,
  ADVANTAGE,
  EASY_CLAIMS,
  LOW_COST;

  @StringRes
  fun getTitleResId(): Int =
      when (this) {
        BILLS -> R.string.carchex_list_text1
        ADVANTAGE -> R.string.carchex_list_text2
        EASY_CLAIMS -> R.string.carchex_list_text3
        LOW_COST -> R.string.carchex_list_text4
      }

  @DrawableRes
  fun getImageResId(): Int =
      when (this) {
        BILLS -> R.drawable.bill_icon
        ADVANTAGE -> R.drawable.advantage_icon
        EASY_CLAIMS -> R.drawable.easy_claims_icon
        LOW_COST -> R.drawable.low_cost_icon
      }
}
