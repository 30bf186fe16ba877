/*
 * Describes one GraphQL mutation for the Apollo Kotlin client: an instance carries the single
 * input value, which the library writes out through serializeVariables, while OPERATION_DOCUMENT
 * supplies the query text. The reply is read back through adapter() into Data, then
 * OmniUploadAfterScan, then three wrapper classes that each pair a __typename with one fragment
 * object. Every class here compares and hashes by field values, so two mutations built from equal
 * input are equal and interchangeable as map keys.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.OmniUploadAfterScanMutation_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.adapter.OmniUploadAfterScanMutation_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.OmniInstructionFragment
import com.jalrirel.android.graphqlapi.internal.fragment.ScanEventFragment
import com.jalrirel.android.graphqlapi.internal.fragment.VehicleFragment
import com.jalrirel.android.graphqlapi.internal.type.NextKey
import com.jalrirel.android.graphqlapi.internal.type.OmniUploadAfterScanInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * The input is the only state; it is handed to the variables adapter and is the sole basis of
 * equals, hashCode and toString.
 */
class OmniUploadAfterScanMutation(
  val input: OmniUploadAfterScanInput,
) : Mutation<OmniUploadAfterScanMutation.Data> {
  /**
   * Returned unchanged as the operation id; nothing in this class derives it from
   * OPERATION_DOCUMENT, so editing one does not update the other.
   */
  override fun id(): String = "27efdadd0b75294af1395f1029092005637258d5a8ba60d731adf13206527383"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "OmniUploadAfterScan"

  /**
   * Describes the top of the reply as a field named data whose object type is Mutation.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Mutation").build()
  ).build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // withDefaultValues is passed through untouched, so whether default values are written is
    // decided by the variables adapter, not here.
    OmniUploadAfterScanMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)}

  /**
   * obj(false) wraps the Data adapter as an object adapter with buffering turned off.
   */
  override fun adapter(): Adapter<Data> = OmniUploadAfterScanMutation_ResponseAdapter.Data.obj(false)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OmniUploadAfterScanMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int {
    return input.hashCode()
  }

  override fun toString(): String = "OmniUploadAfterScanMutation(input=$input)"

  /**
   * omniUploadAfterScan is nullable, so a reply where that field is null still yields a Data
   * object and callers must check it before use.
   */
  class Data(
    val omniUploadAfterScan: OmniUploadAfterScan?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (omniUploadAfterScan != other.omniUploadAfterScan) return false
      return true
    }

    override fun hashCode(): Int {
      // Calling hashCode on a null omniUploadAfterScan uses Kotlin's Any?.hashCode, which gives 0
      // rather than throwing.
      return omniUploadAfterScan.hashCode()
    }

    override fun toString(): String = "Data(omniUploadAfterScan=$omniUploadAfterScan)"
  }

  /**
   * scanUuid is the only non-null field; the other four can each be null on their own. A null
   * afterScan and an empty afterScan list are not equal.
   */
  class OmniUploadAfterScan(
    val scanUuid: String,
    val scanEvent: ScanEvent?,
    val vehicle: Vehicle?,
    val afterScan: List<AfterScan>?,
    val nextKey: NextKey?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OmniUploadAfterScan) return false
      if (scanUuid != other.scanUuid) return false
      if (scanEvent != other.scanEvent) return false
      if (vehicle != other.vehicle) return false
      if (afterScan != other.afterScan) return false
      if (nextKey != other.nextKey) return false
      return true
    }

    /**
     * Folds with acc * 31 plus each item's hash, counting null as 0; for example, item hashes 1,
     * 2, 0, 0, 0 give ((((0*31+1)*31+2)*31+0)*31+0)*31+0 = 31713. Int overflow wraps silently,
     * which is acceptable for a hash.
     */
    override fun hashCode(): Int =
      listOf(scanUuid, scanEvent, vehicle, afterScan, nextKey)
        .fold(0) { acc, item -> acc * 31 + (item?.hashCode() ?: 0) }

    override fun toString(): String = "OmniUploadAfterScan(scanUuid=$scanUuid, scanEvent=$scanEvent, vehicle=$vehicle, afterScan=$afterScan, nextKey=$nextKey)"
  }

  /**
   * The __typename is kept beside the fragment so the concrete server type stays available, while
   * scanEventFragment holds the selected scan fields.
   */
  class ScanEvent(
    val __typename: String,
    val scanEventFragment: ScanEventFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ScanEvent) return false
      if (__typename != other.__typename) return false
      if (scanEventFragment != other.scanEventFragment) return false
      return true
    }

    /**
     * Same 31-based fold as in OmniUploadAfterScan, over two items, so the result is
     * hash(__typename) * 31 + hash(scanEventFragment).
     */
    override fun hashCode(): Int = listOf(__typename, scanEventFragment).fold(0) { acc, item -> acc * 31 + (item?.hashCode() ?: 0) }

    override fun toString(): String = "ScanEvent(__typename=$__typename, scanEventFragment=$scanEventFragment)"
  }

  class Vehicle(
    val __typename: String,
    val vehicleFragment: VehicleFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Vehicle) return false
      if (__typename != other.__typename) return false
      if (vehicleFragment != other.vehicleFragment) return false
      return true
    }

    override fun hashCode(): Int = listOf(__typename, vehicleFragment).fold(0) { acc, item -> acc * 31 + (item?.hashCode() ?: 0) }

    override fun toString(): String = "Vehicle(__typename=$__typename, vehicleFragment=$vehicleFragment)"
  }

  /**
   * Each element of the afterScan list is one of these, wrapping an OmniInstructionFragment with
   * its type name.
   */
  class AfterScan(
    val __typename: String,
    val omniInstructionFragment: OmniInstructionFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AfterScan) return false
      if (__typename != other.__typename) return false
      if (omniInstructionFragment != other.omniInstructionFragment) return false
      return true
    }

    override fun hashCode(): Int = listOf(__typename, omniInstructionFragment).fold(0) { acc, item -> acc * 31 + (item?.hashCode() ?: 0) }

    override fun toString(): String = "AfterScan(__typename=$__typename, omniInstructionFragment=$omniInstructionFragment)"
  }

  companion object {
    /**
     * The text holds the mutation and every fragment it spreads, including nested ones such as
     * DtcFragment, FreezeFrameFragment and DistanceFragment. GraphQL rejects a document that
     * spreads an undefined fragment or defines an unused one, so adding or removing a fragment
     * here means checking both its definition and every spread of it.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation OmniUploadAfterScan(\$input: OmniUploadAfterScanInput!) { omniUploadAfterScan(input: \$input) { scanUuid scanEvent { __typename ...ScanEventFragment } vehicle { __typename ...VehicleFragment } afterScan { __typename ...OmniInstructionFragment } nextKey } }  fragment FreezeFrameFragment on FreezeFrame { formats { imperial { unit value } metric { unit value } } name }  fragment DtcFragment on ScanDtc { id title state severity code commonality consequences description module resourceLinks { kind title url } freezeFrames { __typename ...FreezeFrameFragment } }  fragment DistanceFragment on ScanDistance { address error km miles }  fragment ScanPropertyFragment on ScanProperty { address error result }  fragment ScanPropertyIntFragment on ScanPropertyInt { address error result }  fragment ScanEventFragment on ScanEvent { id startTime batteryVoltage obdProtocol depth reportUrl monitorStatus { address error emtResult { kind result } monitorStatusResult { celOn dtcCount } } deviceId enhancedDtcs { __typename ...DtcFragment } loopStatus { address error result } milesSinceCleared { __typename ...DistanceFragment } milesSinceMil { __typename ...DistanceFragment } odometer { __typename ...DistanceFragment } secondaryAirStatus { address error result } vehicleId vin { __typename ...ScanPropertyFragment } warmupsSinceCleared { __typename ...ScanPropertyIntFragment } background basicDtcs { __typename ...DtcFragment } afterscanPids { __typename ...ScanPropertyFragment } }  fragment VehicleFragment on Vehicle { aaiaEngineId aaiaSubModelId aaiaSubModelName bodyType country name customName id instructionKit { id instructions { data id instructionType obdProtocol requestAddress responseAddress } } makeId makeName modelId modelName predictedCurrentMileage recommendedOilChangeMiles system vin vinVerified wiperSize { driverWiper passengerWiper rearWiper } year }  fragment OmniInstructionFragment on OmniInstruction { delayMs id request requestType retryCount timeout }"
  }
}
