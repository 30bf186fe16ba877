/*
 * Sends a Device to the server as an UpdateDeviceMutation and turns the reply into a
 * DeviceNetwork.Response. All of this runs under a mutex, so concurrent refreshes execute one at a
 * time. The Apollo result is first folded into a generic Response: a GraphQL error, data, neither
 * of these, or a thrown ApolloException. That Response is then mapped. A success with a device
 * fragment becomes Success, a success without one becomes OTHER_ERROR, and any error becomes
 * NETWORK_ERROR.
 */
package com.jalrirel.android.device.internal

import com.apollographql.apollo.exception.ApolloException
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.deviceapi.Device
import com.jalrirel.android.device.DeviceNetwork
import com.jalrirel.android.device.getUpdateDeviceInput
import com.jalrirel.android.device.toDevice
import com.jalrirel.android.framework.Response
import com.jalrirel.android.graphqlapi.internal.UpdateDeviceMutation
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DeviceNetworkImpl(
    private val graphQlClient: GraphQlClient
) : DeviceNetwork {

    override suspend fun refreshDevice(device: Device): DeviceNetwork.Response {
        return mutex.withLock {
            val mutation = UpdateDeviceMutation(
                input = device.getUpdateDeviceInput(),
            )
            val graphQlResponse: Response<UpdateDeviceMutation.Data> = try {
                graphQlClient.tagged.d("GraphQl mutation: " + mutation.name())
                val apolloResponse = graphQlClient.createApolloClient(15).mutation(mutation).execute()
                // A GraphQL error takes priority even when data is also present, and only the
                // first error's message is kept.
                val firstError = apolloResponse.errors?.firstOrNull()
                val data = apolloResponse.data
                if (firstError != null) {
                    val message = firstError.message
                    graphQlClient.tagged.e("GraphQl error: " + apolloResponse.operation.name() + ": " + message)
                    Response.Error(Exception(message))
                } else if (data != null) {
                    graphQlClient.tagged.d(
                        "GraphQl success: " + apolloResponse.operation.name() + " with data: " +
                            data.toString().take(100)
                    )
                    Response.Success(data)
                } else {
                    graphQlClient.tagged.e("GraphQl error: " + apolloResponse.operation.name() + ": No data and no errors")
                    // A response with neither data nor errors still counts as a failure, carrying
                    // an exception with no message.
                    Response.Error(Exception())
                }
            } catch (e: ApolloException) {
                graphQlClient.tagged.e("Apollo error: " + mutation.name() + ": " + e.message)
                Response.Error(e)
            }

            when (graphQlResponse) {
                is Response.Success -> {
                    // A null at any link of the updateDevice, device, deviceFragment chain yields
                    // null, which is reported as OTHER_ERROR rather than as a network failure.
                    graphQlResponse.value.updateDevice?.device?.deviceFragment?.toDevice().let { device ->
                        if (device != null) {
                            DeviceNetwork.Response.Success(device)
                        } else {
                            DeviceNetwork.Response.Failure(
                                DeviceNetwork.Response.Failure.ErrorReason.OTHER_ERROR,
                                Exception("No device returned")
                            )
                        }
                    }
                }
                is Response.Error -> {
                    // Every Response.Error, including GraphQL errors returned by the server, is
                    // reported as NETWORK_ERROR, with the original exception wrapped as the cause.
                    DeviceNetwork.Response.Failure(
                        DeviceNetwork.Response.Failure.ErrorReason.NETWORK_ERROR,
                        Exception(graphQlResponse.exception)
                    )
                }
            }
        }
    }

    // Serializes concurrent device refreshes
    private val mutex = Mutex()

}
