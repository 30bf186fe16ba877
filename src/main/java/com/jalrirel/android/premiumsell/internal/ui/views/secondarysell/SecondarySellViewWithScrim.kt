/*
 * Wraps a SecondarySellView inside a scrim layout and forwards binding and click registration to
 * it unchanged. The inner view is looked up by id on every call, so the inflated layout must
 * contain a SecondarySellView with the id secondary_sell_view, or these calls throw.
 */
package com.jalrirel.android.premiumsell.internal.ui.views.secondarysell

import android.content.Context
import android.util.AttributeSet
import com.jalrirel.android.appbilling.SubForSale
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.two.R

class SecondarySellViewWithScrim @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_secondary_sell_with_scrim, this)
    }

    private val wrapped get() = findViewById<SecondarySellView>(R.id.secondary_sell_view)

    fun bindSubForSale(subForSale: SubForSale) {
        wrapped.bindSubForSale(subForSale)
    }

    fun onDeclineTrialClicked(block: () -> Unit) {
        // The extra lambda adds no behaviour; block still runs once per click the inner view
        // reports.
        wrapped.onDeclineTrialClicked { block() }
    }

    fun onStartTrialClicked(block: () -> Unit) {
        wrapped.onStartTrialClicked { block() }
    }
}
