/*
 * Draws one product row in a buy-parts list and lets the user pick a quantity for it. bind
 * captures the row's list position and product in click listeners, then calls refreshSelection to
 * draw the row. Each tap reports the change to the shared CurrentSelectionsHelper first and
 * redraws afterwards, so the row always shows the helper's recorded quantity and never keeps a
 * count of its own. The same view instance can be bound again for a different position, and each
 * bind replaces the listeners and redraws everything.
 */
package com.jalrirel.android.buyparts.internal.ui.views

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.jalrirel.android.buyparts.Product
import com.jalrirel.android.buyparts.R
import com.jalrirel.android.buyparts.internal.helpers.CurrentSelectionsHelper
import com.jalrirel.android.extensions.toUri
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.models.Money
import com.jalrirel.android.utils.BrowserLauncher
import com.squareup.picasso.Picasso

import org.kodein.di.instance

internal class ProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Uses the default constructor arguments: no attributes and a default style of 0.
     */
    companion object {
        fun newInstance(context: Context) = ProductItemView(context)
    }

    /**
     * The child-view getters below only find their views after this layout has been inflated into
     * this view.
     */
    init {
        inflate(context, R.layout.item_buy_parts_part_view, this)
    }

    /**
     * Every selection read and write in this class goes through this helper, keyed by list
     * position and product id.
     */
    private val selectionsHelper: CurrentSelectionsHelper by bindPresenter()
    private val browserLauncher: BrowserLauncher by dependencyProvider.instance()

    /**
     * Each getter looks its view up by id on every access instead of keeping a cached reference.
     */
    private val partImageView: ImageView
        get() = findViewById(R.id.buy_parts_part_image)
    private val partDescriptionButton: TextView
        get() = findViewById(R.id.buy_parts_details_button)
    private val plusSign: ImageView
        get() = findViewById(R.id.buy_parts_plus_sign)
    private val checkbox: AppCompatImageView
        get() = findViewById(R.id.buy_parts_checkbox)
    private val relativeLayout: RelativeLayout
        get() = findViewById(R.id.buy_parts_item_layout_relative_layout)
    private val maxQuantityTextView: TextView
        get() = findViewById(R.id.buy_parts_max_quantity_text_view)
    private val partQuantityDecrementButton: TextView
        get() = findViewById(R.id.buy_parts_quantity_decrement_button)
    private val partQuantityButtonMiddle: TextView
        get() = findViewById(R.id.buy_parts_quantity_button_middle)
    private val partQuantityIncrementButton: TextView
        get() = findViewById(R.id.buy_parts_quantity_increment_button)
    private val partQuantityRelativeLayout: LinearLayout
        get() = findViewById(R.id.buy_parts_quantity_button_relative_layout)
    private val partNameTextView: TextView
        get() = findViewById(R.id.buy_parts_part_name)
    private val priceTextView: TextView
        get() = findViewById(R.id.buy_parts_actual_price_text_view)
    private val originalPriceTextView: TextView
        get() = findViewById(R.id.buy_parts_markoff_price_text_view)

    /**
     * The listeners must be replaced on every bind, or a reused view would still report taps for
     * the row it showed before.
     */
    fun bind(listPosition: Int, product: Product) {
        partQuantityIncrementButton.isFocusable = true
        setClickListeners(listPosition, product)
        refreshSelection(listPosition, product)
    }

    /**
     * Every handler reports to the helper first and then calls refreshSelection, so the redraw
     * reads the count after the change.
     */
    private fun setClickListeners(listPosition: Int, product: Product) {
        partQuantityDecrementButton.setOnClickListener { view ->
            selectionsHelper.reportDecrement(listPosition, product.id)
            refreshSelection(listPosition, product)
        }
        // An empty listener still makes the count clickable, so taps on the number are handled
        // here and do nothing else.
        partQuantityButtonMiddle.setOnClickListener { }

        partQuantityIncrementButton.setOnClickListener { view ->
            selectionsHelper.reportIncrement(listPosition, product)
            refreshSelection(listPosition, product)
        }
        partDescriptionButton.setOnClickListener { view ->
            browserLauncher.launch(context, product.detailUrl.toUri())
        }
        // A tap on the row toggles it: a row with a non-zero count is cancelled, and any other row
        // gets an initial selection.
        relativeLayout.setOnClickListener { view ->
            // if no product is selected, go ahead and jump to quantity 1
            if (selectionsHelper.hasNonZeroSelection(listPosition, product.id)) {
                selectionsHelper.reportCancel(listPosition, product.id)
            } else {
                selectionsHelper.reportInitialSelection(listPosition, product)
            }
            refreshSelection(listPosition, product)
        }
    }

    /**
     * Redraws every field from the product and the helper's current count, so it is safe to call
     * after any change.
     */
    private fun refreshSelection(listPosition: Int, product: Product) {

        // If the product has no images, the URI is null.
        Picasso.get().load(product.toImageUri()).into(partImageView)

        // A missing brand becomes an empty string, so the combined brand-and-name string still
        // formats.
        val brand = product.brand ?: ""
        partNameTextView.text = resources.getString(R.string.buy_parts_product_brand_then_name, brand, product.title)

        val originalPrice = product.originalPrice

        if (originalPrice == null) {
            // INVISIBLE keeps the struck-through price's space in the layout, so the rest of the
            // row does not shift.
            originalPriceTextView.visibility = View.INVISIBLE
        } else {
            originalPriceTextView.visibility = View.VISIBLE
            // Or-ing the flag adds the strike-through and keeps the existing paint flags, so
            // repeated redraws leave the result unchanged.
            originalPriceTextView.paintFlags = originalPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            originalPriceTextView.text = originalPrice.format()
        }

        priceTextView.text = product.price.format()

        val selectedQuantity = selectionsHelper.getNumberSelected(listPosition, product.id)

        // A selected row swaps the plus sign for a tinted check mark, shows the quantity controls
        // and the maximum, bolds the price and hides the details button.
        if (selectedQuantity > 0) {
            // show check mark
            relativeLayout.background = context.getDrawable(R.drawable.buy_parts_item_background_selected)
            plusSign.visibility = View.INVISIBLE
            checkbox.visibility = View.VISIBLE
            checkbox.setColorFilter(ContextCompat.getColor(context, R.color.app_primary_color))
            partQuantityRelativeLayout.visibility = View.VISIBLE
            maxQuantityTextView.visibility = View.VISIBLE
            maxQuantityTextView.text = resources.getString(R.string.buy_parts_max_quantity_available, product.maxQuantity)
            partQuantityButtonMiddle.setOnClickListener { }
            partQuantityButtonMiddle.text = selectedQuantity.toString()

            // Red appears only when the count equals the maximum. With a maximum of 5, a count of
            // 3 is drawn black and a count of 5 is drawn red.
            if (selectedQuantity == product.maxQuantity) {
                partQuantityButtonMiddle.setTextColor(ContextCompat.getColor(context, R.color.red))
                maxQuantityTextView.setTextColor(ContextCompat.getColor(context, R.color.red))
            } else {
                partQuantityButtonMiddle.setTextColor(ContextCompat.getColor(context, R.color.black))
                maxQuantityTextView.setTextColor(ContextCompat.getColor(context, R.color.black))
            }
            priceTextView.setTypeface(null, Typeface.BOLD)
            partDescriptionButton.visibility = View.GONE
        } else if (selectedQuantity == 0) {
            // hide check mark
            relativeLayout.background = context.getDrawable(R.drawable.buy_parts_item_background)
            plusSign.visibility = View.VISIBLE
            checkbox.visibility = View.INVISIBLE
            partDescriptionButton.visibility = View.VISIBLE
            partQuantityRelativeLayout.visibility = View.GONE
            maxQuantityTextView.visibility = View.INVISIBLE
            priceTextView.setTypeface(null, Typeface.NORMAL)
        }

    }

    /**
     * Uses only the medium version of the first image in the list.
     */
    private fun Product.toImageUri(): Uri? = if (this.images.isEmpty()) {
        null
    } else {
        this.images[0].medium.toUri()
    }
}
