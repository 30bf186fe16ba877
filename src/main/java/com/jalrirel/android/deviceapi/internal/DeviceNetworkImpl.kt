/*
 * Implements DeviceNetwork by sending a device through DeviceApi.updateDevice and mapping the
 * outcome to a Success that holds the device returned by the server, or to a Failure. The call is
 * awaited as a coroutine. One Mutex per instance serializes calls to refreshDevice, so only one
 * update request from this instance is outstanding at a time.
 */
package com.jalrirel.android.deviceapi.internal

import kotlinx.coroutines.rx3.await

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.deviceapi.DeviceNetwork
import com.squareup.moshi.JsonDataException

import kotlinx.coroutines.sync.withLock

import kotlinx.coroutines.sync.Mutex

internal class DeviceNetworkImpl(
  private val api: DeviceApi
) : DeviceNetwork {
  private val mutex = Mutex()

  /**
   * Sends the device under its own uniqueId and unwraps the data field of the response wrapper.
   */
  private suspend fun DeviceApi.awaitUpdatedDevice(device: Device): Device {
    val updatedDeviceResponse = updateDevice(
      uniqueId = device.uniqueId,
      request = device.toUpdateRequest(),
    ).await()
    return updatedDeviceResponse.data
  }

  private fun Device.toUpdateRequest() = DeviceApi.DeviceUpdateRequest(device = this)

  /**
   * NetworkException maps to NETWORK_ERROR, while ApiException and JsonDataException map to
   * OTHER_ERROR. Any other exception propagates to the caller, and withLock still releases the
   * mutex.
   */
  override suspend fun refreshDevice(device: Device) = mutex.withLock {
    return@withLock try {
      val updatedDevice = api.awaitUpdatedDevice(device)
      DeviceNetwork.Response.Success(updatedDevice)
    } catch (e: NetworkException) {
      DeviceNetwork.Response.Failure(
        errorReason = DeviceNetwork.Response.Failure.ErrorReason.NETWORK_ERROR,
        exception = e
      )
    } catch (e: ApiException) {
      DeviceNetwork.Response.Failure(
        errorReason = DeviceNetwork.Response.Failure.ErrorReason.OTHER_ERROR,
        exception = e
      )
    } catch (e: JsonDataException) {
      DeviceNetwork.Response.Failure(
        errorReason = DeviceNetwork.Response.Failure.ErrorReason.OTHER_ERROR,
        exception = e
      )
    }
  }
}
