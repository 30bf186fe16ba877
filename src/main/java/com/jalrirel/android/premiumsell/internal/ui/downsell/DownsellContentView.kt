/*
 * A FrameLayout that inflates view_downsell_content on construction and shows one of three
 * discount titles. The caller passes an ExpDiscount to setWinbackDiscount, which maps it to a
 * string resource and writes that resource into the top title text.
 */
package com.jalrirel.android.premiumsell.internal.ui.downsell

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.jalrirel.android.premiumsell.R
import com.jalrirel.android.premiumsell.internal.CheckoutStrat.ExpGoogleOnly.ExpDiscount

class DownsellContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_downsell_content, this)
    }

    private val topTitleText: TextView
        get() = findViewById(R.id.top_title_text)

    @StringRes
    private fun ExpDiscount.toTitleTextRes() = when(this) {
        ExpDiscount.HALF_OFF -> R.string.fifty_percent_off
        ExpDiscount.FORTY_PERCENT_OFF -> R.string.forty_percent_off
        ExpDiscount.TWENTY_FIVE_PERCENT_OFF -> R.string.twenty_five_percent_off
    }

    fun setWinbackDiscount(discount: ExpDiscount) {
        topTitleText.setText(discount.toTitleTextRes())
    }
}
