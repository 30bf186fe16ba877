package com.jalrirel.android.mileage.mileageupdate

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.jalrirel.android.mileage.R

class MileageUpdateConfirmingView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Looked up on every access rather than cached. These views exist only after init has inflated
     * the layout.
     */
    private val confirmMessageHigh: TextView get() = findViewById(R.id.confirm_message_high)
    private val confirmMessageLessThanLast: TextView get() = findViewById(R.id.confirm_message_less_than_last)
    private val imSureButton: Button get() = findViewById(R.id.im_sure_button)

    init {
        inflate(context, R.layout.view_mileage_update_confirming, this)
    }

    private fun setHighMileage() {
        confirmMessageHigh.isVisible = true
        confirmMessageLessThanLast.isVisible = false
    }

    private fun setLowerThanPreviousMileage() {
        confirmMessageHigh.isVisible = false
        confirmMessageLessThanLast.isVisible = true
    }

    fun setReason(reason: MileageUpdateViewModel.ReasonForConfirm) {
        when (reason) {
            MileageUpdateViewModel.ReasonForConfirm.HIGH_MILEAGE -> setHighMileage()
            MileageUpdateViewModel.ReasonForConfirm.LOWER_MILEAGE_THAN_PREVIOUS -> setLowerThanPreviousMileage()
        }
    }

    fun setOnImSureClicked(block: () -> Unit) {
        // Each call replaces the previous listener, and the block is not given the clicked view.
        imSureButton.setOnClickListener { block() }
    }
}
