/*
 * Renders one row for a single wiper position. A row is either a replacement, shown as its short
 * date on one of three colour buttons with a tinted relative-day label, or a blank row with only
 * the no-data button. Every button forwards taps to one listener set through onUpdateClicked. The
 * handlers attached in onAttachedToWindow read the listener when tapped, so it may be set before
 * or after attachment.
 */
package com.jalrirel.android.wearitems.ui.wipers.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.jalrirel.android.extensions.toRelativeDay
import com.jalrirel.android.wearitems.models.HealthColor
import com.jalrirel.android.wearitems.models.WiperReplacement
import com.jalrirel.two.R
import com.jalrirel.two.databinding.ItemWiperReplacementListBinding
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class WiperReplacementItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding = ItemWiperReplacementListBinding
        .inflate(LayoutInflater.from(context), this, true)
    private var listener: ButtonClickedListener? = null

    init {
        // Full width and content height, so a row created in code without XML layout params fills
        // the list's width.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun getColorRes(healthColor: HealthColor): Int {
        return when (healthColor) {
            HealthColor.GREEN -> R.color.alert_green
            HealthColor.YELLOW -> R.color.alert_yellow
            HealthColor.RED -> R.color.alert_red
        }
    }

    /**
     * Called before any button is shown, so a reused view never keeps a button from its previous
     * binding visible.
     */
    private fun setAllButtonsGone() {
        binding.buttonNoData.visibility = View.GONE
        binding.buttonYellow.visibility = View.GONE
        binding.buttonGreen.visibility = View.GONE
        binding.buttonRed.visibility = View.GONE
    }

    private fun toWiperUpdateButton(healthColor: HealthColor): Button {
        return when (healthColor) {
            HealthColor.GREEN -> binding.buttonGreen
            HealthColor.YELLOW -> binding.buttonYellow
            HealthColor.RED -> binding.buttonRed
        }
    }

    /**
     * Shows exactly one button, chosen by health colour; for example, a RED replacement shows
     * buttonRed with the date in the locale's short format and tints the relative-day text with
     * alert_red.
     */
    fun bindWiperWear(wiperReplacement: WiperReplacement, context: Context) {
        binding.wiperPositionText.text = context.getString(wiperReplacement.position.displayNameRes)

        setAllButtonsGone()
        val button = toWiperUpdateButton(wiperReplacement.healthColor)
        button.visibility = View.VISIBLE
        button.text = wiperReplacement.replacedAt.format(
            DateTimeFormatter.ofLocalizedDate(
                FormatStyle.SHORT
            )
        )

        // Made visible again because setBlank hides it on a reused view.
        binding.relativeTimeText.visibility = View.VISIBLE
        binding.relativeTimeText.text = wiperReplacement.replacedAt.toRelativeDay(context)

        val colorRes = getColorRes(wiperReplacement.healthColor)
        binding.relativeTimeText.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.buttonNoData.setOnClickListener { listener?.buttonClicked() }
        binding.buttonGreen.setOnClickListener { listener?.buttonClicked() }
        binding.buttonRed.setOnClickListener { listener?.buttonClicked() }
        binding.buttonYellow.setOnClickListener { listener?.buttonClicked() }
    }

    fun setBlank(position: WiperReplacement.Position) {
        binding.wiperPositionText.text = context.getString(position.displayNameRes)
        setAllButtonsGone()

        binding.buttonNoData.visibility = View.VISIBLE
        binding.relativeTimeText.visibility = View.GONE
    }

    /**
     * Replaces any earlier listener, so after each rebind only the latest block runs.
     */
    fun onUpdateClicked(block: () -> Unit) {
        listener = object : ButtonClickedListener {
            override fun buttonClicked() {
                block.invoke()
            }
        }
    }

    interface ButtonClickedListener {
        fun buttonClicked()
    }
}
