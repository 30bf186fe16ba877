/*
 * Holds a session client, a device and an API sensor repository as a ProgressVerifier, and
 * declares no members of its own.
 */
package com.jalrirel.android.accountprogress.internal.verifier

import com.jalrirel.android.apisensor.ApiSensorRepository
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.session.SessionClient

internal class AddFixdSensor(
    private val sessionClient: SessionClient,
    private val device: Device,
    private val apiSensorRepo: ApiSensorRepository
) : ProgressVerifier
