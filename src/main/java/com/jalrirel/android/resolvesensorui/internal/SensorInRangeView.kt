/*
 * Draws one row of the sensor list: bind fills a title, an optional MAC address line and a
 * signal-strength icon from a scan result and its possibly null API sensor. The two texts are
 * chosen through an A/B tester resolved from the nearest Kodein DI container.
 */
package com.jalrirel.android.resolvesensorui.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.apisensor.ApiSensor
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.resolvesensorui.databinding.ViewSensorInRangeBinding
import com.jalrirel.android.sensor.SearchResult
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.instance

internal class SensorInRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSensorInRangeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * closestDI and the instance delegate are both lazy, so the DI lookup happens on the first
     * bind and not during construction.
     */
    private val diAware: DIAware = object : DIAware {
        override val di: DI by closestDI(this@SensorInRangeView.context)
    }

    private val abTester: AppAbTester by diAware.instance()

    /**
     * Match-parent width and wrap-content height make each row span the list.
     */
    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    fun bind(searchResult: SearchResult, apiSensor: ApiSensor?) {
        getAbTestSensorItemTitleText(abTester, searchResult, apiSensor)
            .bindToTextView(binding.sensorNameText)
        // When this returns null, the MAC address text view is left as it was.
        getAbTestSensorItemMacAddressText(abTester, searchResult, apiSensor)
            ?.bindToTextView(binding.macAddressText)
        // The icon resource is chosen from the scan result's rssi value.
        AndroidImage.fromImageId(getRssiDrawableRes(searchResult.rssi))
            .bindToImageView(binding.rssiImage)
    }
}
