/*
 * Classifies why a pull failed and turns each case into an engagement name string. Plain pull
 * failures come from fromPullException, which matches a thrown Throwable against Bluetooth,
 * vehicle-communication, low-voltage, network, API and cancellation types and falls back to Other.
 * OmniError subclasses record which Omni stage failed (before vehicle, after vehicle or after
 * scan) and whether it failed while loading, executing or uploading, plus the data tied to that
 * step. Their nested Reason is derived from the stored exception, and toEngagementName joins the
 * stage name and the reason name into one string.
 */
package com.jalrirel.android.mainactivity.mainpull

import com.jalrirel.android.api.NetworkException
import com.jalrirel.android.api.models.ApiException
import com.jalrirel.android.exceptions.BluetoothException
import com.jalrirel.android.graphqlapi.internal.fragment.ScanEventFragment
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragment
import com.jalrirel.android.graphqlapi.internal.type.NextKey
import com.jalrirel.android.graphqlapi.internal.type.OmniResponseInput
import com.jalrirel.android.models.OmniInstruction
import com.jalrirel.android.obdii.diagnostic.DiagnosticInterface
import com.jalrirel.android.obdii.diagnostic.VehicleCommunicationException
import com.jalrirel.android.pulleventapi.internal.CreatePullEventRequest
import java.util.concurrent.CancellationException

/**
 * Objects with no payload compare by type alone, so the when branches below match them by equality
 * instead of by is.
 */
sealed class PullErrorReason {
    data object NoBluetoothPermissions : PullErrorReason()
    data object BluetoothDisabled : PullErrorReason()
    data object BluetoothUnsupported : PullErrorReason()
    /**
     * Holds the exception message, or an empty string when the exception had none, as set by
     * fromPullException.
     */
    data class BluetoothLayerError(
        private val message: String,
    ) : PullErrorReason()

    /**
     * voltage is null when the cause is CouldNotConnect with engineOffMaybe set, because that path
     * has no reading to pass on.
     */
    data class LowVoltage(private val voltage: Double?) : PullErrorReason()

    data object VehicleCommunicationError : PullErrorReason()
    /**
     * fromPullException always passes null for both retry and createPullRequest.
     */
    data class NetworkIssue(
        private val exception: NetworkException?,
        val retry: (() -> Unit)?,
        val createPullRequest: CreatePullEventRequest?,
    ) : PullErrorReason()

    /**
     * Its engagement name is the same as NetworkIssue's, so the two cannot be told apart from that
     * string.
     */
    data class ApiIssue(private val exception: ApiException?) : PullErrorReason()
    data class UserCancelled(
        private val message: String,
    ) : PullErrorReason()

    /**
     * Catch-all for any throwable that no earlier branch of fromPullException matches.
     */
    data class Other(
        private val exceptionThrown: Throwable,
    ) : PullErrorReason()

    /**
     * The stage classes below take diagnosticInterface and exception as plain constructor
     * parameters without storing them, so each leaf's own overrides are what omniReason reads.
     */
    sealed class OmniError : PullErrorReason() {
        abstract val diagnosticInterface: DiagnosticInterface
        abstract val exception: Exception?

        sealed class BeforeVehicle(
            diagnosticInterface: DiagnosticInterface,
            exception: Exception?,
        ) : OmniError() {
            // A failure while loading the before-vehicle request that is not matched by exception
            // type maps to VehicleCommunicationError, not NetworkError.
            data class Load(
                override val diagnosticInterface: DiagnosticInterface,
                override val exception: Exception?,
            ) : BeforeVehicle(diagnosticInterface, exception)

            // Keeps the collected responses and attemptCount together with the optional reason
            // strings and forceVehicleId; an exception not matched by type is reported as a
            // NetworkError.
            data class Upload(
                override val diagnosticInterface: DiagnosticInterface,
                val beforeVehicleResponses: List<OmniResponseInput>,
                val attemptCount: Int,
                private val reason: String? = null,
                private val localizedReason: String? = null,
                override val exception: Exception?,
                val forceVehicleId: Int?,
            ) : BeforeVehicle(diagnosticInterface, exception)

            // Keeps the instructions that were being run; an exception not matched by type is
            // counted as a vehicle communication problem, as in every Execute variant.
            data class Execute(
                override val diagnosticInterface: DiagnosticInterface,
                private val beforeVehicleCommands: List<OmniInstruction>,
                private val attemptCount: Int,
                override val exception: Exception?,
            ) : BeforeVehicle(diagnosticInterface, exception)
        }

        /**
         * After-vehicle stages also keep the VehicleFragment, and the Upload variant also keeps
         * scanUuid.
         */
        sealed class AfterVehicle(
            diagnosticInterface: DiagnosticInterface,
            exception: Exception?,
        ) : OmniError() {
            data class Upload(
                override val diagnosticInterface: DiagnosticInterface,
                val afterVehicleResponses: List<OmniResponseInput>,
                override val exception: Exception?,
                private val vehicleFragment: VehicleFragment,
                val scanUuid: String,
            ) : AfterVehicle(diagnosticInterface, exception)

            data class Execute(
                override val diagnosticInterface: DiagnosticInterface,
                private val afterVehicleCommands: List<OmniInstruction>,
                override val exception: Exception?,
                private val vehicleFragment: VehicleFragment,
            ) : AfterVehicle(diagnosticInterface, exception)
        }

        /**
         * Both fragments are exposed on the stage class itself, so callers can read them without
         * knowing whether Upload or Execute failed.
         */
        sealed class AfterScan(
            diagnosticInterface: DiagnosticInterface,
            exception: Exception?,
        ) : OmniError() {
            /**
             * Declared abstract here and overridden by each leaf, unlike the other stages, where
             * the fragment is a leaf-only property.
             */
            abstract val vehicleFragment: VehicleFragment
            abstract val scanEventFragment: ScanEventFragment

            /**
             * exception defaults to null; such an error falls through to the stage check and gives
             * NetworkError(null), named "uploadAfterScan with reason: networkError with exception:
             * null".
             */
            data class Upload(
                override val diagnosticInterface: DiagnosticInterface,
                val afterScanResponses: List<OmniResponseInput>,
                override val exception: Exception? = null,
                override val vehicleFragment: VehicleFragment,
                override val scanEventFragment: ScanEventFragment,
                val nextKey: NextKey,
                val scanUuid: String,
            ) : AfterScan(diagnosticInterface, exception)

            data class Execute(
                override val diagnosticInterface: DiagnosticInterface,
                private val afterScanCommands: List<OmniInstruction>,
                override val exception: Exception?,
                override val vehicleFragment: VehicleFragment,
                override val scanEventFragment: ScanEventFragment,
            ) : AfterScan(diagnosticInterface, exception)
        }

        /**
         * Narrower classification used only for Omni engagement names; it has no API or Other
         * case, so an unmatched exception is mapped by stage instead.
         */
        sealed class Reason {
            data object NoBluetoothPermissions : Reason()
            data object BluetoothDisabled : Reason()
            data object BluetoothUnsupported : Reason()
            data object BluetoothLayerError : Reason()
            data class LowVoltage(private val voltage: Double?) : Reason()

            data object VehicleCommunicationError : Reason()
            data class NetworkError(val exception: Exception?) : Reason()

            data object UserCancelled : Reason()

            /**
             * NetworkError is the only case whose name includes the exception message, so the same
             * reason can produce different strings.
             */
            fun toEngagementName(): String =
                when (this) {
                    is Reason.NetworkError -> "networkError with exception: ${exception?.message}"
                    Reason.BluetoothLayerError -> "bluetoothLayerError"
                    Reason.BluetoothDisabled -> "bluetoothDisabled"
                    Reason.BluetoothUnsupported -> "bluetoothUnsupported"
                    Reason.NoBluetoothPermissions -> "bluetoothPermissions"
                    is Reason.LowVoltage -> "lowVoltage"
                    Reason.UserCancelled -> "userCanceled"
                    Reason.VehicleCommunicationError -> "problemCommunicating"
                }

            companion object {
                /**
                 * Checks the exception's type first and uses the failing stage only when no type
                 * matches, which also covers a null exception.
                 */
                fun fromException(omniError: OmniError): Reason =
                    when (val exception = omniError.exception) {
                        BluetoothException.NoPermission -> NoBluetoothPermissions
                        BluetoothException.Disabled -> BluetoothDisabled
                        BluetoothException.Unavailable -> BluetoothUnsupported
                        is BluetoothException.TroubleConnecting,
                        is BluetoothException.ScanFailed,
                        -> BluetoothLayerError

                        is VehicleCommunicationException -> {
                            // CouldNotConnect with engineOffMaybe set becomes LowVoltage without a
                            // reading; every other VehicleCommunicationException becomes
                            // VehicleCommunicationError.
                            when (exception) {
                                is VehicleCommunicationException.CouldNotConnect -> {
                                    if (exception.engineOffMaybe) {
                                        LowVoltage(null)
                                    } else {
                                        VehicleCommunicationError
                                    }
                                }

                                else -> VehicleCommunicationError
                            }
                        }

                        is LowVoltageConnectionException -> LowVoltage(exception.voltage)
                        is CancellationException -> UserCancelled
                        else ->
                            when (omniError) {
                                is OmniError.AfterScan.Execute,
                                is OmniError.AfterVehicle.Execute,
                                is OmniError.BeforeVehicle.Execute,
                                is OmniError.BeforeVehicle.Load,
                                -> VehicleCommunicationError

                                is OmniError.BeforeVehicle.Upload,
                                is OmniError.AfterVehicle.Upload,
                                is OmniError.AfterScan.Upload,
                                -> NetworkError(exception)
                            }
                    }
            }
        }
    }

    companion object {
        /**
         * Uses the same order of checks as Reason.fromException, but keeps the exception or
         * message where the case has one, and anything unmatched becomes Other instead of being
         * classified by stage. For example, a NetworkException gives NetworkIssue(e, null, null)
         * and an IllegalStateException gives Other.
         */
        fun fromPullException(e: Throwable): PullErrorReason =
            when (e) {
                BluetoothException.NoPermission -> NoBluetoothPermissions
                BluetoothException.Disabled -> BluetoothDisabled
                BluetoothException.Unavailable -> BluetoothUnsupported
                is BluetoothException.TroubleConnecting,
                is BluetoothException.ScanFailed,
                -> BluetoothLayerError(e.message.orEmpty())

                is VehicleCommunicationException -> {
                    when (e) {
                        is VehicleCommunicationException.CouldNotConnect -> {
                            if (e.engineOffMaybe) {
                                LowVoltage(null)
                            } else {
                                VehicleCommunicationError
                            }
                        }

                        else -> VehicleCommunicationError
                    }
                }

                is LowVoltageConnectionException -> LowVoltage(e.voltage)
                is NetworkException -> NetworkIssue(e, null, null)
                is ApiException -> ApiIssue(e)
                is CancellationException -> UserCancelled(e.message.orEmpty())
                else -> Other(e)
            }
    }

    /**
     * For an OmniError the name joins the stage name and the reason name; for example,
     * BeforeVehicle.Execute whose exception is CouldNotConnect with engineOffMaybe true gives
     * "executeBeforeVehicle with reason: lowVoltage".
     */
    fun toEngagementName(): String =
        when (this) {
            NoBluetoothPermissions -> "bluetoothPermissions"
            BluetoothDisabled -> "bluetoothDisabled"
            BluetoothUnsupported -> "bluetoothUnsupported"
            is BluetoothLayerError -> "bluetoothLayerError"
            is LowVoltage -> "lowVoltage"
            is OmniError -> {
                val omniError =
                    when (this) {
                        is OmniError.BeforeVehicle -> {
                            when (this) {
                                is OmniError.BeforeVehicle.Load -> "requestBeforeVehicle"
                                is OmniError.BeforeVehicle.Execute -> "executeBeforeVehicle"
                                is OmniError.BeforeVehicle.Upload -> "uploadBeforeVehicle"
                            }
                        }

                        is OmniError.AfterVehicle -> {
                            when (this) {
                                is OmniError.AfterVehicle.Execute -> "executeAfterVehicle"
                                is OmniError.AfterVehicle.Upload -> "uploadAfterVehicle"
                            }
                        }

                        is OmniError.AfterScan -> {
                            when (this) {
                                is OmniError.AfterScan.Execute -> "executeAfterScan"
                                is OmniError.AfterScan.Upload -> "uploadAfterScan"
                            }
                        }
                    }
                // Derived fresh from the stored exception on each call.
                val omniReason = this.omniReason

                "$omniError with reason: ${omniReason.toEngagementName()}"
            }

            is UserCancelled -> "userCanceled"
            // UserCancelled and VehicleCommunicationError reuse the same strings as the matching
            // Omni Reason names.
            VehicleCommunicationError -> "problemCommunicating"
            is NetworkIssue -> "networkError"
            is ApiIssue -> "networkError"
            is Other -> "other"
        }
}

/**
 * A getter with no backing field, so the Reason is recomputed from the exception and subclass on
 * every access.
 */
internal val PullErrorReason.OmniError.omniReason: PullErrorReason.OmniError.Reason
    get() = PullErrorReason.OmniError.Reason.fromException(this)
