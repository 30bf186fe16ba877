/*
 * Shows a single bulleted line describing the engine's open-loop state. bindOpenLoopStatus maps
 * the state to a string resource, loads it from resources, and prefixes a bullet before setting it
 * on the description text. The layout is inflated in init, so the description view exists before
 * any bind call.
 */
package com.jalrirel.android.diagnostic.issuedetails.advanceddata

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.jalrirel.android.pulleventapi.models.OpenLoopState
import com.jalrirel.two.R

class OpenLoopStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val descriptionText: TextView
        get() = findViewById(R.id.description_text)

    init {
        inflate(context, R.layout.view_open_loop_status, this)
    }

    private fun String.toBulleted() = "• $this"

    @StringRes
    private fun OpenLoopState.toStringRes(): Int = when (this) {
        OpenLoopState.OPEN_ENGINE_TEMP -> R.string.open_loop_open_engine_temp
        OpenLoopState.CLOSED_OXY_SENSOR -> R.string.open_loop_closed_oxy_sensor
        OpenLoopState.OPEN_LOOP_ENGINE_LOAD_OR_FUEL -> R.string.open_loop_open_loop_engine_load_or_fuel
        OpenLoopState.OPEN_LOOP_SYS_FAIL -> R.string.open_loop_open_loop_sys_fault
        OpenLoopState.CLOSED_WITH_FAULT -> R.string.open_loop_closed_with_fault
        OpenLoopState.UNKNOWN_STATE -> R.string.open_loop_unknown_state
    }

    fun bindOpenLoopStatus(openLoopState: OpenLoopState) {
        // If the resource reads "Closed", the view shows "• Closed". Each call replaces the
        // previous text.
        descriptionText.text = resources.getString(openLoopState.toStringRes()).toBulleted()
    }

}
