/*
 * Binds a resting-voltage response onto the shared update view in the same three ways. No data
 * shows the no-data button, and a repository error shows the network error view. A successful
 * reading is shown as text from the volts string resource on the button for its health color. The
 * title and no-data labels are set on attach.
 */
package com.jalrirel.android.wearitems.ui.battery.mainpage.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.models.RestingVoltage
import com.jalrirel.two.R

class RestingVoltageUpdateView @JvmOverloads constructor(
    context: Context,
    attrs:AttributeSet? = null,
    defStyleAttr: Int = 0
) : BatteryWearUpdateView2(context, attrs, defStyleAttr) {
    private val noDataButton: Button get() = findViewById(R.id.button_no_data)
    private val titleText: TextView get() = findViewById(R.id.title_text)

    fun bindRepoResponse(response: WearItemsResponse<RestingVoltage>) {
        when(response){
            is WearItemsResponse.NoData -> {
                setNoData()
            }
            is WearItemsResponse.Successful -> {
                // The placeholder receives voltage.toString(), not a locale-formatted number.
                val text = context.getString(R.string.volts, response.payload.voltage.toString())
                this.setShowing(text, response.payload.healthColor)
            }
            is WearItemsResponse.RepoError -> {
                setNetworkError()
            }
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        titleText.setText(R.string.battery_resting_voltage)
        // Reapplied on each attach, after the base constructor has inflated the layout.
        noDataButton.setText(R.string.update)
    }
}
