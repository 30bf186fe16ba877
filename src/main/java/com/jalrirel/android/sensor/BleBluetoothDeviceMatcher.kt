package com.jalrirel.android.sensor

import android.annotation.TargetApi
import android.bluetooth.le.ScanFilter
import android.os.ParcelUuid

import kotlin.text.Regex

class BleBluetoothDeviceMatcher(
        deviceNames: List<String>,
        addressPatterns: List<Regex>,
        private val bleCommunicationUUIDs: DeviceMatcher.BleCommunicationUUIDs
) : BluetoothDeviceMatcher(deviceNames, addressPatterns) {

    /**
     * Every filter requires the service UUID. A null name leaves the name unconstrained, so that
     * filter matches on the service alone.
     */
    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    private fun scanFilterForName(name: String?) = ScanFilter.Builder()
            .setDeviceName(name)
            .setServiceUuid(ParcelUuid(bleCommunicationUUIDs.serviceUUID))
            .build()

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    override fun getBleFilters(): List<ScanFilter> {
        // One filter per configured name, in list order.
        val filtersByName = deviceNames.map { scanFilterForName(it) }
        /*
        A filter without a name is added after the named filters, so devices that advertise
        the service without a name can still match.
        */
        return filtersByName + scanFilterForName(null)
    }
}
