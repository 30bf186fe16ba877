/*
 * Describes one GraphQL mutation for the Apollo Kotlin client. It holds the input variable, writes
 * it to JSON through the variables adapter, and parses the reply through the response adapter into
 * the nested data classes. Those classes follow the selection set: Data wraps an optional upload
 * result, and each of that result's scanEvent, vehicle and afterScan entries carries a __typename
 * plus its fragment. The companion constants give the document text, name and id that the client
 * sends.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.OmniUploadAfterVehicleMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.OmniUploadAfterVehicleMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.OmniInstructionFragment
import com.jalrirel.android.graphqlapi.internal.fragment.ScanEventFragment
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragment
import com.jalrirel.android.graphqlapi.internal.type.NextKey
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadAfterVehicleInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * The only operation variable is input, so two instances with equal input compare equal as data
 * classes.
 */
data class OmniUploadAfterVehicleMutation(
  val input: OmniUploadAfterVehicleInput,
) : Mutation<OmniUploadAfterVehicleMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * This root field has only the name "data" and the Mutation type, with no child selections.
   * Parsing the fields is left to the response adapter.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // Delegates to the variables adapter, passing this instance and the withDefaultValues flag on
    // unchanged.
    OmniUploadAfterVehicleMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj(false) wraps the Data adapter as an object adapter that reads the reply without buffering
   * it first.
   */
  override fun adapter(): Adapter<Data> =
      OmniUploadAfterVehicleMutation_ResponseAdapter.Data.obj(false)

  /**
   * One element of the afterScan list, with its fields read through OmniInstructionFragment.
   */
  data class AfterScan(
    val __typename: String,
    val omniInstructionFragment: OmniInstructionFragment,
  )

  /**
   * Only scanUuid is non-null. The server may send null for scanEvent, vehicle, afterScan or
   * nextKey, and a non-null afterScan list may be empty.
   */
  data class OmniUploadAfterVehicle(
    val scanUuid: String,
    val scanEvent: ScanEvent?,
    val vehicle: Vehicle?,
    val afterScan: List<AfterScan>?,
    val nextKey: NextKey?,
  )

  data class ScanEvent(
    val __typename: String,
    val scanEventFragment: ScanEventFragment,
  )

  /**
   * omniUploadAfterVehicle is null whenever the reply carries null for that field.
   */
  data class Data(
    val omniUploadAfterVehicle: OmniUploadAfterVehicle?,
  ) : Mutation.Data

  data class Vehicle(
    val __typename: String,
    val vehicleFragment: VehicleFragment,
  )

  /**
   * In the document text, ${'$'} yields a literal dollar sign, so the variable appears as $input
   * and not as a Kotlin template. Because the document is a getter, the string is returned on each
   * read.
   */
  companion object {
    /**
     * The minified GraphQL document of this mutation, including every fragment it uses.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation OmniUploadAfterVehicle(${'$'}input: OmniUploadAfterVehicleInput!) { omniUploadAfterVehicle(input: ${'$'}input) { scanUuid scanEvent { __typename ...ScanEventFragment } vehicle { __typename ...VehicleFragment } afterScan { __typename ...OmniInstructionFragment } nextKey } }  fragment FreezeFrameFragment on FreezeFrame { formats { imperial { unit value } metric { unit value } } name }  fragment DtcFragment on ScanDtc { id title state severity code commonality consequences description module resourceLinks { kind title url } freezeFrames { __typename ...FreezeFrameFragment } }  fragment DistanceFragment on ScanDistance { address error km miles }  fragment ScanPropertyFragment on ScanProperty { address error result }  fragment ScanPropertyIntFragment on ScanPropertyInt { address error result }  fragment ScanEventFragment on ScanEvent { id startTime batteryVoltage obdProtocol depth reportUrl monitorStatus { address error emtResult { kind result } monitorStatusResult { celOn dtcCount } } deviceId enhancedDtcs { __typename ...DtcFragment } loopStatus { address error result } milesSinceCleared { __typename ...DistanceFragment } milesSinceMil { __typename ...DistanceFragment } odometer { __typename ...DistanceFragment } secondaryAirStatus { address error result } vehicleId vin { __typename ...ScanPropertyFragment } warmupsSinceCleared { __typename ...ScanPropertyIntFragment } background basicDtcs { __typename ...DtcFragment } afterscanPids { __typename ...ScanPropertyFragment } }  fragment VehicleFragment on Vehicle { aaiaEngineId aaiaSubModelId aaiaSubModelName bodyType country name customName id instructionKit { id instructions { data id instructionType obdProtocol requestAddress responseAddress } } makeId makeName modelId modelName predictedCurrentMileage recommendedOilChangeMiles system vin vinVerified wiperSize { driverWiper passengerWiper rearWiper } year }  fragment OmniInstructionFragment on OmniInstruction { delayMs id request requestType retryCount timeout }"

    /**
     * id() returns this value.
     */
    const val OPERATION_ID: String =
        "87b7edb373938f5ba2420f25e3ae0c0939484c0a606c029a73f49276add1f194"

    /**
     * Must match the name after the mutation keyword in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "OmniUploadAfterVehicle"
  }
}
