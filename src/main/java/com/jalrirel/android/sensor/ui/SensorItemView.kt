/*
 * Renders one sensor row in one of two forms: a newly discovered sensor to set up, or an already
 * known sensor in range. Each bind method fills the title, subtext and signal icon, and the icon
 * is chosen by RssiIcon from the RSSI. Binding a known sensor loads its last-seen message in a
 * coroutine on the view tree's lifecycle scope. The job is kept so that a rebind can cancel it
 * first.
 */
package com.jalrirel.android.sensor.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jalrirel.android.framework.controller.BaseCustomView
import com.jalrirel.android.sensor.models.DiscoveredSensor
import com.jalrirel.android.sensor.ui.selectsensor.SelectSensorInRangeViewModel
import com.jalrirel.two.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.instance

class SensorItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseCustomView(context, attrs, defStyle) {

    private val titleText: TextView
        get() = findViewById(R.id.title_text)

    private val subtext: TextView
        get() = findViewById(R.id.downsell_subtext)

    private val rssiImage: AppCompatImageView
        get() = findViewById(R.id.rssi_image)

    /**
     * The child lookups below only resolve after this inflation adds the layout into this view.
     */
    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        View.inflate(context, R.layout.view_sensor_item2, this)
    }

    private val lastSeenHelper: LastSeenHelper by dependencyProvider.instance()
    private val defaultSensorName: String by dependencyProvider.instance(tag = "DefaultSensorName")
    private var lastSeenJob: Job? = null

    /**
     * Falls back to the sensor code when the API name is null.
     */
    private fun getDisplayName(sensor: SelectSensorInRangeViewModel.SensorInRange) = sensor.apiSensor.name ?: sensor.apiSensor.code

    fun bindDiscoveredSensor(discoveredSensor: DiscoveredSensor) {
        titleText.text = resources.getString(R.string.tap_to_set_up)
        // Shows only the last five characters of the address; an address shorter than five
        // characters is shown whole.
        subtext.text = discoveredSensor.address.takeLast(5)
        rssiImage.setImageResource(RssiIcon.get(discoveredSensor.rssi))
    }

    fun bindExistingSensorInRange(sensorInRange: SelectSensorInRangeViewModel.SensorInRange) {
        titleText.text = getDisplayName(sensorInRange)
        // The subtext is cleared on every bind and set only when a last-seen value exists.
        lastSeenJob?.cancel()
        subtext.text = null
        // No job starts when there is no last-seen result or when the view has no lifecycle owner,
        // for example when it is not attached.
        lastSeenJob = sensorInRange.lastSeenResult?.let { result ->
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                lastSeenHelper.bindLastSeenMessage(subtext, result)
            }
        }

        // RssiIcon takes the first matching range, so -45 maps to highest, -50 to high, and -70 to
        // lowest.
        rssiImage.setImageResource(RssiIcon.get(sensorInRange.rssi))
    }

    companion object
}
