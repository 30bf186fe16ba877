/*
 * Shows one of three states while a sensor is registered: a loading indicator, a name-entry form,
 * or a congratulation screen with an animated checkbox. Each state setter first hides all three
 * layouts, so only the chosen one is visible afterwards. The submit button validates the entered
 * name and passes it to the callback set through onNameSubmitted.
 */
package com.jalrirel.android.resolvesensorui.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatEditText

import com.jalrirel.android.extensions.requireNonNullString
import com.jalrirel.android.extensions.getStringOrEmpty
import com.jalrirel.android.extensions.toEditable
import com.jalrirel.android.resolvesensorui.R
import com.jalrirel.android.resolvesensorui.databinding.ViewRegisterSensorBinding

internal class RegisterSensorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = ViewRegisterSensorBinding.inflate(LayoutInflater.from(context), this, true)

    private var nameSubmittedCallback: ((String) -> Unit)? = null

    /**
     * Set on each attach; setting a click listener replaces the earlier one, so reattaching does
     * not stack listeners.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.submitButton.setOnClickListener {
            attemptSubmitSensorName()
        }
    }

    fun setLoading() {
        setAllTopLevelViewsGone()
        binding.loadingView.visibility = View.VISIBLE
    }

    fun setShowingCongratulations() {
        setAllTopLevelViewsGone()
        binding.congratsLayout.visibility = View.VISIBLE
        binding.checkboxAnimation.playAnimation()
    }

    fun setShowingNameEntry(suggestedName: String) {
        setAllTopLevelViewsGone()
        binding.enteringSensorNameLayout.visibility = View.VISIBLE
        binding.sensorNameEditText.text = suggestedName.toEditable()
    }

    /**
     * Only one callback is kept; a later call replaces the earlier one, and submissions made
     * before any call are dropped.
     */
    fun onNameSubmitted(block: (String) -> Unit) {
        nameSubmittedCallback = block
    }

    private fun attemptSubmitSensorName() {
        if (binding.sensorNameEditText.verifyValidSensorName()) {
            nameSubmittedCallback?.invoke(binding.sensorNameEditText.requireNonNullString())
        }
    }

    /**
     * Whitespace-only names count as blank, e.g. "   " shows the error, moves focus to the field
     * and returns false, so nothing is submitted.
     */
    private fun AppCompatEditText.verifyValidSensorName(): Boolean {
        return if (getStringOrEmpty().isBlank()) {
            error = context.getString(R.string.please_enter_a_name)
            requestFocus()
            false
        } else {
            true
        }
    }

    private fun setAllTopLevelViewsGone() {
        binding.loadingView.visibility = View.GONE
        binding.enteringSensorNameLayout.visibility = View.GONE
        binding.congratsLayout.visibility = View.GONE
    }
}
