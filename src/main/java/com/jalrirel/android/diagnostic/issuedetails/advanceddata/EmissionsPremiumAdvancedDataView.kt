/*
 * Shows a see-emissions button from its own layout and lets a caller register a click callback.
 * The listener is set in init and reads the stored block at click time, so registering later still
 * takes effect.
 */
package com.jalrirel.android.diagnostic.issuedetails.advanceddata

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.jalrirel.two.R

class EmissionsPremiumAdvancedDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Null until onButtonClicked is called, so earlier clicks do nothing.
     */
    private var onButtonClickedBlock: (() -> Unit)? = null

    private val seeEmissionsButton: Button
        get() = findViewById(R.id.see_emissions_button)

    init {
        View.inflate(context, R.layout.view_emissions_premium_advanced_data, this)
        seeEmissionsButton.setOnClickListener {
            onButtonClickedBlock?.invoke()
        }
    }

    fun onButtonClicked(block: () -> Unit) {
        // Replaces any earlier block, so only the latest one runs.
        onButtonClickedBlock = block
    }
}
