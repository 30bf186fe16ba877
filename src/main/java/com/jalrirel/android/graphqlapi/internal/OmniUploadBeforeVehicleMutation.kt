/*
 * Describes the OmniUploadBeforeVehicle GraphQL mutation for the Apollo client. It holds the
 * single input value and hands Apollo the operation's ID, text and name. Variable writing and
 * response reading are delegated to the matching adapter objects. The nested data classes mirror
 * the response: Data at the root, OmniUploadBeforeVehicle as the mutation result, and small
 * wrappers that pair a __typename with parsed fragment data. The companion constants back id(),
 * document() and name(), so the three stay in step.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.adapter.OmniUploadBeforeVehicleMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.OmniUploadBeforeVehicleMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.OmniInstructionFragment
import com.jalrirel.android.graphqlapi.internal.fragment.ScanEventFragment
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragment
import com.jalrirel.android.graphqlapi.internal.type.AddOmniScanResult
import com.jalrirel.android.graphqlapi.internal.type.NextKey
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadBeforeVehicleInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * As a data class, two instances with equal input are equal; input is its only state and is sent
 * as the $input variable.
 */
public data class OmniUploadBeforeVehicleMutation(
  public val `input`: OmniUploadBeforeVehicleInput,
) : Mutation<OmniUploadBeforeVehicleMutation.Data> {
  public override fun id(): String = OPERATION_ID

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  /**
   * The variables adapter reads input from this instance and receives withDefaultValues unchanged.
   */
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    OmniUploadBeforeVehicleMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * Response parsing goes through the Data adapter, so a field added to OPERATION_DOCUMENT needs a
   * matching property here and in that adapter.
   */
  public override fun adapter(): Adapter<Data> =
      OmniUploadBeforeVehicleMutation_ResponseAdapter.Data.obj(false)

  /**
   * omniUploadBeforeVehicle is null whenever the server returns null for the field, so callers
   * check it before reading any result.
   */
  public data class Data(
    public val omniUploadBeforeVehicle: OmniUploadBeforeVehicle?,
  ) : Mutation.Data

  /**
   * result and scanUuid are non-null whenever this object exists; every other field, including
   * both instruction lists, may be null.
   */
  public data class OmniUploadBeforeVehicle(
    public val result: AddOmniScanResult,
    public val scanUuid: String,
    public val scanEvent: ScanEvent?,
    public val vehicle: Vehicle?,
    public val afterVehicle: List<AfterVehicle>?,
    public val afterScan: List<AfterScan>?,
    public val nextKey: NextKey?,
    public val localizedFailureReason: String?,
    public val failureReason: String?,
    public val attemptCount: Int?,
  )

  /**
   * Each wrapper keeps the concrete __typename the server reported next to the fragment data
   * parsed from the same JSON object.
   */
  public data class ScanEvent(
    public val __typename: String,
    public val scanEventFragment: ScanEventFragment,
  )

  public data class Vehicle(
    public val __typename: String,
    public val vehicleFragment: VehicleFragment,
  )

  /**
   * AfterVehicle and AfterScan share the OmniInstructionFragment shape but stay separate classes
   * because they map to separate response fields.
   */
  public data class AfterVehicle(
    public val __typename: String,
    public val omniInstructionFragment: OmniInstructionFragment,
  )

  public data class AfterScan(
    public val __typename: String,
    public val omniInstructionFragment: OmniInstructionFragment,
  )

  public companion object {
    /**
     * Returned by id(); Apollo can send this identifier instead of the full text when persisted
     * queries are used, so it has to stay in step with OPERATION_DOCUMENT.
     */
    public const val OPERATION_ID: String =
        "1e5cc82b2102011fc0b17274b16df1d32e3ab2de009008ea64b25c090bd4827f"

    /**
     * ${'$'} inserts a literal dollar sign, since a bare $input would be read as a Kotlin string
     * template. All the trailing fragment definitions are needed because GraphQL requires every
     * spread fragment to be defined in the same document, including nested ones such as
     * DtcFragment and FreezeFrameFragment.
     */
    public val OPERATION_DOCUMENT: String
      get() = "mutation OmniUploadBeforeVehicle(${'$'}input: OmniUploadBeforeVehicleInput!) { omniUploadBeforeVehicle(input: ${'$'}input) { result scanUuid scanEvent { __typename ...ScanEventFragment } vehicle { __typename ...VehicleFragment } afterVehicle { __typename ...OmniInstructionFragment } afterScan { __typename ...OmniInstructionFragment } nextKey localizedFailureReason failureReason attemptCount } }  fragment FreezeFrameFragment on FreezeFrame { formats { imperial { unit value } metric { unit value } } name }  fragment DtcFragment on ScanDtc { id title state severity code commonality consequences description module resourceLinks { kind title url } freezeFrames { __typename ...FreezeFrameFragment } }  fragment DistanceFragment on ScanDistance { address error km miles }  fragment ScanPropertyFragment on ScanProperty { address error result }  fragment ScanPropertyIntFragment on ScanPropertyInt { address error result }  fragment ScanEventFragment on ScanEvent { id startTime batteryVoltage obdProtocol depth reportUrl monitorStatus { address error emtResult { kind result } monitorStatusResult { celOn dtcCount } } deviceId enhancedDtcs { __typename ...DtcFragment } loopStatus { address error result } milesSinceCleared { __typename ...DistanceFragment } milesSinceMil { __typename ...DistanceFragment } odometer { __typename ...DistanceFragment } secondaryAirStatus { address error result } vehicleId vin { __typename ...ScanPropertyFragment } warmupsSinceCleared { __typename ...ScanPropertyIntFragment } background basicDtcs { __typename ...DtcFragment } afterscanPids { __typename ...ScanPropertyFragment } }  fragment VehicleFragment on Vehicle { aaiaEngineId aaiaSubModelId aaiaSubModelName bodyType country name customName id instructionKit { id instructions { data id instructionType obdProtocol requestAddress responseAddress } } makeId makeName modelId modelName predictedCurrentMileage recommendedOilChangeMiles system vin vinVerified wiperSize { driverWiper passengerWiper rearWiper } year }  fragment OmniInstructionFragment on OmniInstruction { delayMs id request requestType retryCount timeout }"

    /**
     * Returned by name(); it matches the operation name inside OPERATION_DOCUMENT.
     */
    public const val OPERATION_NAME: String = "OmniUploadBeforeVehicle"
  }
}
