/*
 * Defines the events ScanService consumes: a request to stop, or a request to show a Bluetooth
 * warning.
 */
package com.jalrirel.android.scanning.background.controllers.scanservice

import com.jalrirel.android.framework.viewmodel.Eventful

interface ScanServiceViewModel: Eventful<ScanServiceViewModel.Event> {
    sealed class Event {
        object Stop: Event()
        object ShowBluetoothWarningNotification: Event()
    }
}
