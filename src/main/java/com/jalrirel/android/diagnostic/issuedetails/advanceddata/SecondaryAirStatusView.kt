/*
 * Shows a single bulleted line describing the secondary-air state. It follows the same steps as
 * the open-loop view. bindSecondaryAirState maps the state to a string resource, loads it,
 * prefixes a bullet and sets the result on the description text inflated in init.
 */
package com.jalrirel.android.diagnostic.issuedetails.advanceddata

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.jalrirel.android.pulleventapi.models.SecondaryAirState
import com.jalrirel.two.R

class SecondaryAirStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val descriptionText: TextView
        get() = findViewById(R.id.description_text)

    init {
        inflate(context, R.layout.view_secondary_air_status, this)
    }

    private fun String.toBulleted() = "• $this"

    @StringRes
    private fun SecondaryAirState.toStringRes(): Int = when (this) {
        SecondaryAirState.UPSTREAM -> R.string.secondary_air_upstream
        SecondaryAirState.DOWNSTREAM -> R.string.secondary_air_downstream
        SecondaryAirState.OUTSIDE_OR_OFF -> R.string.secondary_air_outside_or_off
        SecondaryAirState.PUMP_COMMAND_ON_FOR_DIAGNOSTICS -> R.string.secondary_air_pump_command_on_for_diagnostics
        // This reuses the open-loop unknown-state string, so changing that text changes both
        // views.
        SecondaryAirState.UNKNOWN_STATE -> R.string.open_loop_unknown_state
    }

    fun bindSecondaryAirState(state: SecondaryAirState) {
        // A resource reading "Off" is displayed as "• Off", replacing any earlier text.
        descriptionText.text = resources.getString(state.toStringRes()).toBulleted()
    }

}
