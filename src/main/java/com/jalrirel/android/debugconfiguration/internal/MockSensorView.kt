/*
 * A debug view for choosing the sensor type and the mock sensor settings. When attached, it fills
 * each spinner with an enum's values and preselects the sensor type held in
 * DebugConfigurationStore. The public getters read the spinners back as typed values. Those
 * getters depend on the adapters installed in onAttachedToWindow, so they must be read only after
 * attachment.
 */
package com.jalrirel.android.debugconfiguration.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import org.kodein.di.DIAware
import com.jalrirel.android.debugconfiguration.DebugActivity
import com.jalrirel.android.debugconfiguration.DebugConfiguration
import com.jalrirel.android.mocksensor.MockELMDataInterface.Config.MileageResponse
import com.jalrirel.android.mocksensor.MockELMDataInterface.Config.VINResponse
import com.jalrirel.android.obdii.instructions.Protocol
import com.jalrirel.two.databinding.ViewMockSensorBinding
import org.kodein.di.instance

class MockSensorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewMockSensorBinding.inflate(LayoutInflater.from(context), this, true)
    private val diAware: DIAware = MockSensorViewDiAware(this)

    // Resolved lazily from the DI container closest to this view.
    private val configStore: DebugConfigurationStore by diAware.instance()

    /**
     * Each cast assumes the spinner's adapter holds that enum's values, which is only true once
     * onAttachedToWindow has run.
     */
    val selectedConfig: DebugConfiguration.MockSensorConfig
        get() = DebugConfiguration.MockSensorConfig(
            binding.mockSensorProtocol.selectedItem as Protocol,
            binding.mockSensorHasDtcs.isChecked,
            binding.mockSensorSimulateTime.isChecked,
            binding.mockSensorVinResponse.selectedItem as VINResponse,
            binding.mockSensorMileageResponse.selectedItem as MileageResponse
        )

    /**
     * Reads the store again on every access instead of keeping a snapshot.
     */
    private val storeConfig: DebugConfiguration get() = configStore.debugConfig
    val selectedSensorType
        get() = binding.sensorTypeSpinner.selectedItem as DebugConfiguration.SensorType

    /**
     * Each attach installs new adapters, which reset the spinners' selections.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cast requires this view to be inflated with a DebugActivity context; any other
        // context throws.
        binding.sensorTypeSpinner.adapter = ArrayAdapter(
            context as DebugActivity,
            android.R.layout.simple_spinner_item,
            DebugConfiguration.SensorType.values()
        )
        // Selecting by ordinal works because values() lists constants in declaration order, so
        // position equals ordinal; for example, the third constant has ordinal 2 and position 2.
        binding.sensorTypeSpinner.setSelection(storeConfig.sensorType.ordinal)
        // No stored value is applied to these spinners, so each starts on its first item.
        binding.mockSensorProtocol.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, Protocol.values())
        binding.mockSensorVinResponse.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, VINResponse.values())
        binding.mockSensorMileageResponse.adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, MileageResponse.values())
    }
}
