/*
 * Wraps an emissions results list in a frame layout inflated from its own resource and passes the
 * results given to bindEmissionsResults straight to that list.
 */
package com.jalrirel.android.diagnostic.issuedetails.advanceddata

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.jalrirel.android.emissions.EmissionsResultsListView
import com.jalrirel.android.pulleventapi.models.EmissionsResult
import com.jalrirel.two.R

class EmissionsAdvancedDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Looked up on every access rather than cached, so it resolves only once init has inflated the
     * layout.
     */
    private val emissionsList: EmissionsResultsListView
        get() = findViewById(R.id.emissions_list)

    init {
        View.inflate(context, R.layout.view_emissions_advanced_data, this)
    }

    fun bindEmissionsResults(results: List<EmissionsResult>) {
        emissionsList.bindEmissionsResults(results)
    }
}
