/*
 * Binds a repository response about the last battery replacement onto the shared update view. No
 * data shows the no-data button, and a repository error shows the network error view. On success,
 * the replacement date is formatted as a medium localized date and shown on the button for its
 * health color. The title and no-data labels are set each time the view attaches to a window.
 */
package com.jalrirel.android.wearitems.ui.battery.mainpage.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.TextView
import com.jalrirel.android.wearitems.WearItemsResponse
import com.jalrirel.android.wearitems.models.BatteryReplacement
import com.jalrirel.two.R
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class BatteryReplacedUpdateView @JvmOverloads constructor(
    context: Context,
    attrs:AttributeSet? = null,
    defStyleAttr: Int = 0
) : BatteryWearUpdateView2(context, attrs, defStyleAttr) {
    /**
     * Created once per view; the medium style's exact pattern depends on locale, so the same date
     * can render differently between devices.
     */
    private val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

    /**
     * The base class's getter for this id is private and not visible here, so it is declared
     * again; it looks the view up by id on each access.
     */
    private val noDataButton: Button get() = findViewById(R.id.button_no_data)
    private val titleText: TextView get() = findViewById(R.id.title_text)

    fun bindRepoResponse(response:WearItemsResponse<BatteryReplacement>){
        when(response){
            is WearItemsResponse.NoData -> {
                setNoData()
            }
            is WearItemsResponse.Successful -> {
                val text = response.payload.replacedAt.format(formatter)
                setShowing(text, response.payload.healthColor)
            }
            is WearItemsResponse.RepoError -> {
                setNetworkError()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // These labels are applied on attach, after the base class has inflated the layout in its
        // constructor.
        titleText.setText(R.string.battery_last_replaced)
        noDataButton.setText(R.string.replace)
    }
}
