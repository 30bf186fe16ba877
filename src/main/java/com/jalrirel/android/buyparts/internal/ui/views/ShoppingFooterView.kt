/*
 * Shows a footer that reads either a "tap to add" hint or a checkout button labelled with the
 * total price and quantity. The footer is driven by the priceTotalsStream of
 * CurrentSelectionsHelper, which it subscribes to while attached. Each emitted value is
 * destructured into a count and a price, and these choose which layout is shown. onCheckoutClicked
 * lets the owning view supply the checkout action.
 */
package com.jalrirel.android.buyparts.internal.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.jalrirel.android.buyparts.R
import com.jalrirel.android.buyparts.internal.helpers.CurrentSelectionsHelper
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.models.Money

import java.util.Locale

internal class ShoppingFooterView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_shopping_footer, this)
    }

    private val currentSelectionHelper by bindPresenter<CurrentSelectionsHelper>()

    private val checkoutButton: Button
        get() = findViewById(R.id.checkout_button)

    private val checkoutLayout: LinearLayout
        get() = findViewById(R.id.checkout_layout)

    private val tapToAddText: TextView
        get() = findViewById(R.id.tap_to_add_text)

    /**
     * A quantity of exactly 0 shows the hint. Any other value, for example 2, shows the checkout
     * layout with 2 and the formatted price.
     */
    private fun onTotalsChanged(totalQuantity: Int, price: Money) = when (totalQuantity) {
        0 -> showTapToSelectFooter()
        else -> showCheckoutFooter(totalQuantity, price)
    }

    private fun showCheckoutFooter(totalQuantity: Int, price: Money) {
        tapToAddText.visibility = View.GONE
        checkoutLayout.visibility = View.VISIBLE
        // The price is formatted for the device's default locale, then placed with the quantity
        // into the format string.
        checkoutButton.text = resources.getString(R.string.buy_parts_checkout_button_text_with_price_and_quantity, price.format(Locale.getDefault()), totalQuantity)
    }

    private fun showTapToSelectFooter() {
        tapToAddText.visibility = View.VISIBLE
        checkoutLayout.visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposeOnDetach(currentSelectionHelper.priceTotalsStream.subscribe {
            (count, price) ->
            onTotalsChanged(count, price)
        })
    }

    /**
     * Setting a new listener replaces any earlier checkout action.
     */
    fun onCheckoutClicked(block: () -> Unit) {
        checkoutButton.setOnClickListener { block() }
    }

}
