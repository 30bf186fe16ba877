/*
 * Shows the oil change status card. The background, oil can tint and status text follow the
 * replacement's health color, and the next expected replacement mileage appears formatted.
 * setNoData switches to green styling with a prompt and hides the mileage. bindReplacement shows
 * the mileage again, so the two calls can alternate freely.
 */
package com.jalrirel.android.wearitems.ui.oil.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import androidx.core.widget.ImageViewCompat

import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.wearitems.models.HealthColor
import com.jalrirel.android.wearitems.models.OilReplacement
import com.jalrirel.two.R
import com.jalrirel.two.databinding.ViewOilStatusBinding

import org.kodein.di.DIAware
import org.kodein.di.instance

class OilStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewOilStatusBinding =
        ViewOilStatusBinding.inflate(LayoutInflater.from(context), this, true)
    private val diAware: DIAware = OilStatusDiAware(this)
    /**
     * Resolved lazily from the nearest container on first use, inside bindReplacement.
     */
    private val mileageFormatter: MileageFormatter by diAware.instance()

    /**
     * Each HealthColor has its own background; the exhaustive when makes any new color need a
     * branch here.
     */
    private fun OilReplacement.toBackgroundDrawable(): Drawable? {
        return getDrawable(context, when (this.healthColor) {
            HealthColor.RED -> R.drawable.oil_status_background_red
            HealthColor.YELLOW -> R.drawable.oil_status_background_yellow
            HealthColor.GREEN -> R.drawable.oil_status_background_green
        })
    }

    /**
     * Tint color for the oil can image, chosen by the same health color as the background.
     */
    private fun OilReplacement.toColor(): Int {
        return getColor(context, when (this.healthColor) {
            HealthColor.RED -> R.color.alert_red
            HealthColor.YELLOW -> R.color.alert_yellow
            HealthColor.GREEN -> R.color.alert_green
        })
    }

    /**
     * Uses the FORMAL format, unlike the selector's number-only labels.
     */
    private fun OilReplacement.toFormattedReplacementMileageString(): String {
        return mileageFormatter.format(this.nextReplacementExpectedMiles, MileageFormatter.Unit.MILES, MileageFormatter.Format.FORMAL)
    }

    /**
     * Only RED uses the past-due message; YELLOW and GREEN share the next-change message.
     */
    private fun OilReplacement.toStatusString(): String {
        val statusStringRes = when (this.healthColor) {
            HealthColor.RED -> R.string.oil_change_past_due
            HealthColor.YELLOW,
            HealthColor.GREEN -> R.string.oil_next_change
        }
        return resources.getString(statusStringRes)
    }

    fun bindReplacement(replacement: OilReplacement) {
        binding.baseLayout.background = replacement.toBackgroundDrawable()
        ImageViewCompat.setImageTintList(binding.oilCanImage, ColorStateList.valueOf(replacement.toColor()))
        binding.statusText.text = replacement.toStatusString()
        // Made visible explicitly because setNoData may have hidden it.
        binding.mileageNumberText.visibility = View.VISIBLE
        binding.mileageNumberText.text = replacement.toFormattedReplacementMileageString()
    }

    fun setNoData() {
        // Uses the same green background and tint as a GREEN replacement.
        binding.baseLayout.background = getDrawable(context, R.drawable.oil_status_background_green)
        ImageViewCompat.setImageTintList(binding.oilCanImage, ColorStateList.valueOf(
                ContextCompat.getColor(context.applicationContext, R.color.alert_green)))
        binding.statusText.text = resources.getString(R.string.oil_tap_below)
        // INVISIBLE keeps the text's space in the layout, so the card does not change size.
        binding.mileageNumberText.visibility = View.INVISIBLE
    }
}
