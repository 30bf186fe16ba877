/*
 * Shows one tire tread measurement as a FrameLayout with an inflated item layout. setTireTreadWear
 * fills in the date, the percentage, a warning icon and a colored bar whose width follows the
 * percentage. The percentage text and the bar share one color taken from the health color. The
 * seek bar is disabled at creation, so it only displays a value.
 */
package com.jalrirel.android.wearitems.ui.tires.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ScaleDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.jalrirel.android.wearitems.models.HealthColor
import com.jalrirel.android.wearitems.models.TireTread
import com.jalrirel.two.R
import com.jalrirel.two.databinding.ItemTireBinding
import java.text.NumberFormat
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

class TireView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Passes 0 for defStyleAttr, so no default style attribute is applied when inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflating with attachToRoot true adds the layout as a child of this view. Disabling seekBar
     * stops the user from dragging it.
     */
    private val binding = ItemTireBinding.inflate(LayoutInflater.from(context), this, true).apply {
        seekBar.isEnabled = false
    }

    fun setTireTreadWear(tireTreadWear: TireTread) {
        val healthState = tireTreadWear.health
        val formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
            .withLocale(Locale.US)
            .withZone(ZoneOffset.UTC)
        // The US short form puts a comma and a space after the date, so cutting at the first space
        // and dropping the comma leaves only the date. The UTC zone means the UTC calendar day is
        // shown.
        binding.date.text = formatter.format(tireTreadWear.measuredAt).substringBefore(' ').removeSuffix(",")
        // percent is on a 0–100 scale, but the percent formatter expects a fraction. For example,
        // 75 becomes 0.75, which formats as 75%.
        binding.percentage.text = NumberFormat.getPercentInstance().format(healthState.percent / 100.0)
        binding.questionMark.visibility = View.GONE
        val alertColor = ContextCompat.getColor(context, healthState.color.mapToColorRes())
        binding.percentage.setTextColor(alertColor)
        binding.warning.visibility = if (tireTreadWear.health.color == HealthColor.RED) VISIBLE else GONE

        // Horizontally scaled color fill acts as the progress indicator
        binding.seekBar.background = ScaleDrawable(ColorDrawable(alertColor), Gravity.START, 1F, 0F).apply {
            // A ScaleDrawable level runs from 0 to 10000. For example, 75 percent gives 7500,
            // which fills three quarters of the width from the start edge.
            level = ((PROGRESS_LEVEL * healthState.percent) / 100).toInt()
        }
    }

    /**
     * A null color falls to else and becomes the opaque green.
     */
    private fun HealthColor?.mapToColorRes() = when (this) {
        HealthColor.GREEN -> R.color.alert_green_transparent
        HealthColor.YELLOW -> R.color.alert_yellow_transparent
        HealthColor.RED -> R.color.alert_red_transparent
        else -> R.color.alert_green
    }

    companion object {
        /**
         * This is the highest ScaleDrawable level, at which the fill is drawn at full width.
         */
        private const val PROGRESS_LEVEL = 10000
    }
}
