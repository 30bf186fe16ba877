/*
 * A three-option segmented control for choosing an oil change interval in miles. bind must run
 * first. It fills the middle, low and high options from the recommended interval, wires each
 * option's click, and picks the first highlight from an existing replacement. A click restyles the
 * options, stores the choice and notifies the listener. getSelectedMileage reads the stored choice
 * back.
 */
package com.jalrirel.android.wearitems.ui.oil.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getDrawable

import com.jalrirel.android.utils.MileageFormatter
import com.jalrirel.android.wearitems.models.OilReplacement
import com.jalrirel.two.R
import com.jalrirel.two.databinding.ViewOilMileageIntervalSelectBinding

import org.kodein.di.DIAware
import org.kodein.di.instance

class OilMileageIntervalSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child.
     */
    private val binding: ViewOilMileageIntervalSelectBinding =
        ViewOilMileageIntervalSelectBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Option values stay null until bind sets them; getSelectedMileage reads them through the
     * require helpers.
     */
    private var middleInterval: Int? = null
    private var lowInterval: Int? = null
    private var highInterval: Int? = null
    /**
     * Set by setOnSelectedListener; clicks before that still restyle the options but notify
     * nobody.
     */
    private var listener: OnSelectedListener? = null
    private val diAware: DIAware = OilMileageIntervalSelectDiAware(this)
    /**
     * Resolved lazily through diAware on first use, which is the first label formatted in bind.
     */
    private val mileageFormatter : MileageFormatter by diAware.instance()

    companion object {}

    enum class Selection {
        LOW,
        MIDDLE,
        HIGH
    }

    /**
     * Resets all three options first, so only the chosen one shows the filled background and white
     * text.
     */
    private fun configureLayoutFromSelection(selection: Selection) {
        setAllUnselected()
        when (selection) {
            Selection.LOW -> {
                binding.lowInterval.background = getDrawable(context, R.drawable.mileage_interval_select_background_left_selected)
                binding.lowInterval.setTextColor(getColor(R.color.true_white))
            }
            Selection.MIDDLE -> {
                binding.middleInterval.background = getDrawable(context, R.drawable.mileage_interval_select_background_center_selected)
                binding.middleInterval.setTextColor(getColor(R.color.true_white))
            }
            Selection.HIGH -> {
                binding.highInterval.background = getDrawable(context, R.drawable.mileage_interval_select_background_right_selected)
                binding.highInterval.setTextColor(getColor(R.color.true_white))
            }
        }
    }

    private fun getColor(res: Int) : Int {
        return ContextCompat.getColor(context.applicationContext, res)
    }

    private fun setAllUnselected() {
        binding.lowInterval.background = getDrawable(context, R.drawable.mileage_interval_select_background_left_unselected)
        binding.lowInterval.setTextColor(getColor(R.color.app_primary_color))
        binding.middleInterval.background = getDrawable(context, R.drawable.mileage_interval_select_background_center_unselected)
        binding.middleInterval.setTextColor(getColor(R.color.app_primary_color))
        binding.highInterval.background = getDrawable(context, R.drawable.mileage_interval_select_background_right_unselected)
        binding.highInterval.setTextColor(getColor(R.color.app_primary_color))
    }

    /**
     * Null input is ignored and keeps the previous label, click action and value. The click
     * closure captures this value, so a later bind replaces it with a listener that holds the new
     * value.
     */
    private fun setHighInterval(value : Int?) {
        if (value == null) return
        binding.highInterval.text = value.toFormattedMileage()
        binding.highInterval.setOnClickListener {
            setSelection(Selection.HIGH)
            listener?.onSelected(value)
        }
        highInterval = value
    }

    /**
     * Same pattern as setHighInterval, applied to the low option.
     */
    private fun setLowInterval(value: Int?) {
        if (value == null) return
        binding.lowInterval.text = value.toFormattedMileage()
        binding.lowInterval.setOnClickListener {
            setSelection(Selection.LOW)
            listener?.onSelected(value)
        }
        lowInterval = value
    }

    /**
     * Same pattern as setHighInterval, applied to the middle option.
     */
    private fun setMiddleInterval(value: Int?) {
        if (value == null) return
        binding.middleInterval.text = value.toFormattedMileage()
        binding.middleInterval.setOnClickListener {
            setSelection(Selection.MIDDLE)
            listener?.onSelected(value)
        }
        middleInterval = value
    }

    /**
     * Styles first, then records the choice that getSelectedMileage reads; a null choice changes
     * nothing.
     */
    private fun setSelection(value: Selection?) {
        if (value == null) return
        configureLayoutFromSelection(value)
        selection = value
    }

    /**
     * Produces the bare-number label text used on all three options.
     */
    private fun Int.toFormattedMileage() : String {
        return mileageFormatter.format(
                this,
                MileageFormatter.Unit.MILES,
                MileageFormatter.Format.NUMBER_ONLY
            )
    }

    /**
     * Only an exact match counts as MIDDLE. Any larger interval is HIGH and any smaller one is
     * LOW. For example, with 5000 recommended, 6000 maps to HIGH and 4999 to LOW.
     */
    private fun OilReplacement.toSelection(recommendedOilChangeMiles : Int) : Selection {
        return when {
            this.mileageInterval == recommendedOilChangeMiles -> Selection.MIDDLE
            this.mileageInterval > recommendedOilChangeMiles -> Selection.HIGH
            else -> Selection.LOW
        }
    }

    /**
     * The currently highlighted option, null until bind runs.
     */
    private var selection: Selection? = null

    fun bind(recommendedOilChangeMiles : Int, replacement: OilReplacement?) {
        // Low and high options are half and one and a half times the recommended interval
        setMiddleInterval(recommendedOilChangeMiles)
        // toInt truncates, so 5000 gives 2500 and 7500, while 3001 gives 1500 and 4501.
        setLowInterval((recommendedOilChangeMiles * .5).toInt())
        setHighInterval((recommendedOilChangeMiles * 1.5).toInt())
        // Without a replacement, the recommended middle option starts selected.
        setSelection(replacement?.toSelection(recommendedOilChangeMiles) ?: Selection.MIDDLE)
    }

    /**
     * Throws IllegalStateException before bind; otherwise returns the value stored for the
     * highlighted option.
     */
    fun getSelectedMileage() : Int {
        val selection = selection ?: throw IllegalStateException("No OilReplacement bound!!")
        return when (selection) {
            Selection.LOW -> requireLow()
            Selection.MIDDLE -> requireMiddle()
            Selection.HIGH -> requireHigh()
        }
    }

    /**
     * Each require helper throws if its value is unset; bind always passes non-null values, so
     * after bind they return.
     */
    private fun requireHigh() : Int {
        return highInterval ?: throw IllegalStateException("No OilReplacement set!!")
    }

    private fun requireLow() : Int {
        return lowInterval ?: throw IllegalStateException("No OilReplacement set!!")
    }

    private fun requireMiddle() : Int {
        return middleInterval ?: throw IllegalStateException("No OilReplacement set!!")
    }

    interface OnSelectedListener {
        fun onSelected(intervalValue: Int)
    }

    /**
     * Wraps the lambda, replacing any earlier listener; it receives the clicked option's interval
     * value.
     */
    fun setOnSelectedListener(block: (Int) -> Unit) {
        listener = object : OnSelectedListener {
            override fun onSelected(intervalValue: Int) {
                block(intervalValue)
            }
        }
    }
}
