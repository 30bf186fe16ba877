/*
 * Sends engagement tracking events for the add-sensor screens through the TrackingEndpoint that
 * this class overrides from TracksEvents. Each public method builds a JSONObject of properties,
 * turns it into Arguments and passes it with an event name to trackEngagementEvent. The four
 * page-view methods send only a page name. The other events also record the Bluetooth strategy,
 * read from the provider each time an event is sent, and some add the configured flow.
 */
package com.jalrirel.android.sensor.ui.addsensor.internal

import com.jalrirel.android.addsensor.SensorAddFlow
import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.sensor.bluetooth.BluetoothStrategyProvider
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

import java.util.Locale

import org.json.JSONObject

internal class AddSensorEngagement(
    override val endpoint: TrackingEndpoint,
    private val config: AddSensorConfig,
    private val strategyProvider: BluetoothStrategyProvider,
) : TracksEvents {

    /**
     * Reasons are sent as their lowercased names using Locale.ROOT, so INVALID_CODE becomes
     * "invalid_code".
     */
    enum class AddSensorFailedReason { NETWORK, INVALID_CODE, EXITED_EARLY }

    /**
     * This when has no else branch, so adding a StrategyType value stops compilation until it gets
     * a label here.
     */
    private fun getStrategy(): String = when (strategyProvider.strategyType) {
        BluetoothStrategyProvider.StrategyType.CLASSIC_BOTH -> "classic"
        BluetoothStrategyProvider.StrategyType.BLE_SCAN_CLASSIC_CONNECT -> "ble"
    }

    private fun trackPageView(pageName: String) {
        trackEngagementEvent("viewed page", JSONObject().put("page name", pageName).toArguments())
    }

    /**
     * Stores the flow's engagementName under "flow" and returns the same object so calls can be
     * chained.
     */
    private fun JSONObject.withFlow(flow: SensorAddFlow): JSONObject = put("flow", flow.engagementName)

    fun viewedSelectNewSensorPage() = trackPageView("Add Sensor - Select Sensor")
    fun viewedAddSensorCodePage() = trackPageView("Add Sensor - Enter Code")
    fun viewedPortLocator() = trackPageView("Port Locator")
    fun viewedInstallInVehiclePage() = trackPageView("Add Sensor - Install In Vehicle")

    fun startedAddSensor() = trackEngagementEvent(
        "started add sensor",
        JSONObject().withFlow(config.flow).put("strategy", getStrategy()).toArguments(),
    )

    fun addSensorFailed(reason: AddSensorFailedReason) = trackEngagementEvent(
        "add sensor failed",
        JSONObject()
            .put("reason", reason.name.lowercase(Locale.ROOT))
            .put("strategy", getStrategy())
            .toArguments(),
    )

    /**
     * If sensorCode is null, org.json's put removes the "sensor code" key rather than storing a
     * null value.
     */
    fun addedASensor(sensorCode: String?, scanTimeSeconds: Int, totalTimeSeconds: Int) {
        trackEngagementEvent(
            "added a sensor",
            JSONObject()
                .withFlow(config.flow)
                .put("sensor code", sensorCode)
                .put("scan time seconds", scanTimeSeconds)
                .put("total time seconds", totalTimeSeconds)
                .put("strategy", getStrategy())
                .toArguments(),
        )
    }

    fun detectedSensorInRange(total: Int, rssi: Int, delaySeconds: Int) = trackEngagementEvent(
        "detected sensor in range",
        JSONObject()
            .put("strategy", getStrategy())
            .put("rssi", rssi)
            .put("sensors in range", total)
            .put("delay seconds", delaySeconds)
            .toArguments(),
    )
}
