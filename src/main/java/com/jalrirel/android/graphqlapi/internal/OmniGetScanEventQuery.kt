/*
 * Describes an Apollo GraphQL query that fetches one scan event by integer id. The variables
 * adapter writes omniGetScanEventId as the $omniGetScanEventId variable, and the operation passes
 * it to the server field's id argument. The response adapter parses the JSON into Data holding a
 * single OmniGetScanEvent. That event's __typename sits beside a ScanEventFragment, which carries
 * the event's fields through nested DTC, distance and property fragments.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.adapter.OmniGetScanEventQuery_ResponseAdapter_Data
import com.jalrirel.android.graphqlapi.internal.adapter.OmniGetScanEventQuery_VariablesAdapter
import com.jalrirel.android.graphqlapi.internal.fragment.ScanEventFragment

import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * The only variable; Int! in the document, so it is never null.
 */
data class OmniGetScanEventQuery(
  val omniGetScanEventId: Int
) : Query<OmniGetScanEventQuery.Data> {

  data class Data(
    val omniGetScanEvent: OmniGetScanEvent
  ) : Query.Data

  data class OmniGetScanEvent(
    val __typename: String,
    val scanEventFragment: ScanEventFragment
  )

  companion object {
    /**
     * GraphQL requires every spread fragment to be defined in the same document, so the text lists
     * each one reached from the query. For example, the query spreads ScanEventFragment, which
     * spreads DtcFragment, which in turn spreads FreezeFrameFragment. Removing any definition here
     * makes the document invalid.
     */
    val OPERATION_DOCUMENT: String
      get() = "query OmniGetScanEvent(${'$'}omniGetScanEventId: Int!) { omniGetScanEvent(id: ${'$'}omniGetScanEventId) { __typename ...ScanEventFragment } }  fragment FreezeFrameFragment on FreezeFrame { formats { imperial { unit value } metric { unit value } } name }  fragment DtcFragment on ScanDtc { id title state severity code commonality consequences description module resourceLinks { kind title url } freezeFrames { __typename ...FreezeFrameFragment } }  fragment DistanceFragment on ScanDistance { address error km miles }  fragment ScanPropertyFragment on ScanProperty { address error result }  fragment ScanPropertyIntFragment on ScanPropertyInt { address error result }  fragment ScanEventFragment on ScanEvent { id startTime batteryVoltage obdProtocol depth reportUrl monitorStatus { address error emtResult { kind result } monitorStatusResult { celOn dtcCount } } deviceId enhancedDtcs { __typename ...DtcFragment } loopStatus { address error result } milesSinceCleared { __typename ...DistanceFragment } milesSinceMil { __typename ...DistanceFragment } odometer { __typename ...DistanceFragment } secondaryAirStatus { address error result } vehicleId vin { __typename ...ScanPropertyFragment } warmupsSinceCleared { __typename ...ScanPropertyIntFragment } background basicDtcs { __typename ...DtcFragment } afterscanPids { __typename ...ScanPropertyFragment } }"

  }

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * A fixed operation identifier that Apollo can send instead of the document text.
   */
  override fun id(): String = "0cd213ab25e8b78deaeda32fc24cbdfbd5a3a8c99ab3ef0f4bbda84bf80834ea"

  /**
   * false means the object adapter reads the response without buffering it first.
   */
  override fun adapter(): Adapter<Data> = OmniGetScanEventQuery_ResponseAdapter_Data.obj(false)

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) = OmniGetScanEventQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * Matches the operation name written in OPERATION_DOCUMENT.
   */
  override fun name(): String = "OmniGetScanEvent"

  /**
   * The root is a field named data of type Query, the same as for the other queries here.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Query").build()
  ).build()
}
