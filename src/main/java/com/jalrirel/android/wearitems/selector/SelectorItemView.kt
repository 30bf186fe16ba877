/*
 * Renders one wear-item tile by inflating view_wear_item into itself on a white rounded
 * background; two separate bind calls then fill it in. bindStyle sets the title and icon from a
 * SelectorItemViewStyle. bindHealthData colours the footer frame, sets the footer label, and
 * replaces the badge through the nested BadgeClient. NoData gives a grey footer, the set-up label
 * and a primary-coloured badge showing 1. WithData gives a footer in its health colour, a
 * percentage or colour label, and a numeric badge unless the count is 0.
 */
package com.jalrirel.android.wearitems.selector

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.jalrirel.android.wearitems.models.HealthColor
import com.jalrirel.two.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils

internal class SelectorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The client keeps no fields, so the badge's only state is whatever sits in this view's
     * overlay.
     */
    private val badgeClient = BadgeClient()

    init {
        // Inflating with this as root attaches the layout's children directly to the tile, so
        // every findViewById getter below resolves against them.
        inflate(context, R.layout.view_wear_item, this)
        background = ContextCompat.getDrawable(context, R.drawable.background_white_rounded_corners)
    }

    private fun bindBackground(
        healthData: WearItemsSelectorViewModel.State.WithWearItemsData.HealthData,
        view: View
    ) {
        // The when is an expression over HealthData, so it covers each case: NoData always uses
        // the grey footer, and WithData uses the drawable for its colour.
        val drawable = when (healthData) {
            WearItemsSelectorViewModel.State.WithWearItemsData.HealthData.NoData -> context.getDrawable(
                R.drawable.background_grey_wear_item_bottom
            )
            is WearItemsSelectorViewModel.State.WithWearItemsData.HealthData.WithData -> {
                val healthColor = healthData.healthColor
                healthColor.toBackgroundDrawable(context)
            }
        }
        view.background = drawable
    }

    private fun bindBottomText(
        healthData: WearItemsSelectorViewModel.State.WithWearItemsData.HealthData,
        textView: TextView
    ) {
        // NoData shows the set-up prompt, and WithData delegates to the toBottomText extension
        // below.
        val text = when (healthData) {
            WearItemsSelectorViewModel.State.WithWearItemsData.HealthData.NoData -> context.getString(
                R.string.set_up
            )
            is WearItemsSelectorViewModel.State.WithWearItemsData.HealthData.WithData -> healthData.toBottomText(
                context
            )
        }
        textView.text = text
    }

    private fun HealthColor.toBackgroundDrawable(context: Context): Drawable? = context.getDrawable(toBackgroundRes())

    /**
     * Used as an expression body, this when must cover every HealthColor, so a new colour needs
     * its own footer drawable here.
     */
    private fun HealthColor.toBackgroundRes() = when (this) {
        HealthColor.GREEN -> R.drawable.background_green_wear_item_bottom
        HealthColor.YELLOW -> R.drawable.background_yellow_wear_item_bottom
        HealthColor.RED -> R.drawable.background_red_wear_item_bottom
    }

    // Shows the percentage when known, otherwise a label for the health color
    private fun WearItemsSelectorViewModel.State.WithWearItemsData.HealthData.WithData.toBottomText(
        context: Context
    ): String? {
        // For example, a WithData with a null healthPercentage and colour YELLOW shows the caution
        // string instead of a percentage.
        return if (healthPercentage != null) {
            formattedHealthPercentage(context)
        } else healthColor.toBottomText(context)
    }

    private fun HealthColor.toBottomText(context: Context): String = context.resources.getString(
        toBottomTextRes()
    )

    /**
     * Pairs each colour with a label: GREEN with ok, YELLOW with caution, RED with replace, so the
     * text and the footer colour always agree.
     */
    private fun HealthColor.toBottomTextRes() = when (this) {
        HealthColor.GREEN -> R.string.ok
        HealthColor.YELLOW -> R.string.caution
        HealthColor.RED -> R.string.replace
    }

    /**
     * The footer views are looked up on every access rather than cached, which works because init
     * has already inflated the layout.
     */
    private val footerFrame: FrameLayout
        get() = findViewById(R.id.bottom_frame)
    private val bottomText: TextView
        get() = findViewById(R.id.bottom_text)

    /**
     * The background and text go to the footer views, but the badge is attached to the whole tile;
     * calling this again replaces all three.
     */
    fun bindHealthData(healthData: WearItemsSelectorViewModel.State.WithWearItemsData.HealthData) {
        bindBackground(healthData, footerFrame)
        bindBottomText(healthData, bottomText)
        badgeClient.configureBadge(healthData, this)
    }

    /**
     * This does not depend on health data, and WearItemSelectorView calls it again on every attach
     * to the window.
     */
    fun bindStyle(style: SelectorItemViewStyle) {
        bindTitle(style, titleText)
        bindIcon(style, image)
    }

    class BadgeClient {
        fun configureBadge(healthData: WearItemsSelectorViewModel.State.WithWearItemsData.HealthData, view: View) {
            // Clearing the overlay first means that rebinding swaps the old badge for a new one
            // instead of stacking a second; it also removes anything else in the overlay.
            removeBadge(view)
            when (healthData) {
                WearItemsSelectorViewModel.State.WithWearItemsData.HealthData.NoData -> {
                    applyNoDataBadge(view)
                }
                is WearItemsSelectorViewModel.State.WithWearItemsData.HealthData.WithData -> {
                    applyWithDataBadge(healthData, view)
                }
            }
        }

        private fun WearItemsSelectorViewModel.State.WithWearItemsData.HealthData.WithData.generateBadge(context: Context): BadgeDrawable {
            val badge = BadgeDrawable.create(context)
            // The count is shown directly as the badge number, so a badgeCount of 3 displays 3.
            badge.setNumber(this.badgeCount)
            applyDefaults(badge, context)
            return badge
        }

        private fun applyWithDataBadge(
            withData: WearItemsSelectorViewModel.State.WithWearItemsData.HealthData.WithData,
            view: View
        ) {
            // With a count of 0 nothing is attached; because configureBadge already cleared the
            // overlay, the tile is left with no badge.
            if (withData.badgeCount == 0) return
            BadgeUtils.attachBadgeDrawable(withData.generateBadge(view.context), view)
        }

        // Badges are drawn in the view's overlay
        private fun removeBadge(view: View) {
            view.overlay.clear()
        }

        /**
         * NoData always gets a badge showing 1 in app_primary_color, which sets it apart from the
         * WithData badges.
         */
        private fun applyNoDataBadge(view: View) {
            val badge = BadgeDrawable.create(view.context)
            badge.setBackgroundColor(view.context.getColor(R.color.app_primary_color))
            applyDefaults(badge, view.context)
            badge.setNumber(1)
            BadgeUtils.attachBadgeDrawable(badge, view)
        }

        /**
         * Both offsets come from the same margin_small dimension, and toInt truncates the float
         * pixel value.
         */
        private fun applyDefaults(badge: BadgeDrawable, context: Context) {
            badge.setVerticalOffset(context.resources.getDimension(R.dimen.margin_small).toInt())
            badge.setHorizontalOffset(context.resources.getDimension(R.dimen.margin_small).toInt())
        }
    }

    private fun bindIcon(style: SelectorItemViewStyle, imageView: AppCompatImageView) {
        // The drawing is left to AndroidImage, which binds itself to the image view.
        style.androidImage.bindToImageView(imageView)
    }

    private fun bindTitle(style: SelectorItemViewStyle, textView: TextView) {
        // The style holds only a resource id, which is resolved through the text view's context.
        textView.text = textView.context.resources.getString(style.titleRes)
    }

    private val image: AppCompatImageView
        get() = findViewById(R.id.wear_item_image)
    private val titleText: TextView
        get() = findViewById(R.id.title_text)
}
