package com.jalrirel.android.scanprep.scanclient

import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * With the default rendezvous capacity of zero, each emit suspends until the collector takes the
 * value, while a larger capacity lets execute run that many items ahead.
 */
abstract class SensorOmniScanProcess<T>(private val capacity: Int = Channel.RENDEZVOUS) {
    fun getFlow(diagnosticInterface: DiagnosticInterface): Flow<T> {
        // The flow is cold, so every collection runs execute again on a new interface session.
        return flow {
            // Fused with buffer, flowOn runs execute on the IO dispatcher, while the collector
            // keeps its own context.
            execute(diagnosticInterface)
        }.buffer(capacity).flowOn(context = Dispatchers.IO)
    }

    @Throws(VehicleCommunicationException::class)
    abstract suspend fun FlowCollector<T>.execute(diagnosticInterface: DiagnosticInterface)
}
