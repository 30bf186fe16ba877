/*
 * Converts a full ScanEventFragment, the top-level object that every other adapter in this package
 * serves. fromJson walks the object once, storing each recognised key by its index in
 * RESPONSE_NAMES. Scalars and enums go through library, custom-scalar or enum adapters. Nested
 * objects and lists go to the per-element adapters. Six fields are required and the rest may be
 * null. toJson writes every key in the same order as RESPONSE_NAMES, writing JSON null for absent
 * optional values.
 */
package com.jalrirel.android.graphqlapi.internal.fragment

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import com.jalrirel.android.graphqlapi.internal.type.ObdProtocol
import com.jalrirel.android.graphqlapi.internal.type.ScanDepth
import com.jalrirel.android.graphqlapi.internal.type.adapter.ObdProtocol_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.ScanDepth_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import java.time.Instant
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField

object ScanEventFragmentImpl_ResponseAdapter_ScanEventFragment : Adapter<ScanEventFragment> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ScanEventFragment {
    // Each local starts as null to mean "not seen yet". The required ones are checked only after
    // the loop ends, so the keys may arrive in any order.
    var id: Int? = null
    var startTime: Instant? = null
    var batteryVoltage: Double? = null
    var obdProtocol: ObdProtocol? = null
    var depth: ScanDepth? = null
    var reportUrl: String? = null
    var monitorStatus: List<ScanEventFragment.MonitorStatus>? = null
    var deviceId: String? = null
    var enhancedDtcs: List<ScanEventFragment.EnhancedDtc>? = null
    var loopStatus: List<ScanEventFragment.LoopStatus>? = null
    var milesSinceCleared: List<ScanEventFragment.MilesSinceCleared>? = null
    var milesSinceMil: List<ScanEventFragment.MilesSinceMil>? = null
    var odometer: List<ScanEventFragment.Odometer>? = null
    var secondaryAirStatus: List<ScanEventFragment.SecondaryAirStatus>? = null
    var vehicleId: Int? = null
    var vin: List<ScanEventFragment.Vin>? = null
    var warmupsSinceCleared: List<ScanEventFragment.WarmupsSinceCleared>? = null
    var background: Boolean? = null
    var basicDtcs: List<ScanEventFragment.BasicDtc>? = null
    var afterscanPids: List<ScanEventFragment.AfterscanPid>? = null
    // A key that appears twice simply overwrites the earlier value, because the loop assigns
    // without checking. The loop exits on any index not handled below.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // For example, the "id" key is at position 0 and is read with the non-null IntAdapter. The
        // six fields later passed to missingField are exactly the ones read without a nullable()
        // wrapper or a Nullable adapter.
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        // Looks up the adapter registered for the ISO8601DateTime scalar in customScalarAdapters
        // and reads the value as an Instant. toJson does the same lookup, so both directions use
        // one adapter.
        1 -> startTime = customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).fromJson(reader, customScalarAdapters)
        2 -> batteryVoltage = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // obdProtocol has no nullable() wrapper, which matches its missingField check below.
        3 -> obdProtocol = ObdProtocol_ResponseAdapter.fromJson(reader, customScalarAdapters)
        // depth is wrapped in nullable(), unlike the required obdProtocol. This matches the wrapping
        // used for the nullable result enums in LoopStatus and SecondaryAirStatus.
        4 -> depth = ScanDepth_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
        5 -> reportUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // monitorStatus is wrapped in obj(false) because its adapter reads each object in one
        // pass. The list may be null, but its elements may not.
        6 -> monitorStatus = ScanEventFragmentImpl_ResponseAdapter_MonitorStatus.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        7 -> deviceId = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) is used here and for every other element type whose adapter calls rewind:
        // milesSinceCleared, milesSinceMil, odometer, vin, warmupsSinceCleared, basicDtcs and
        // afterscanPids. Switching one of these to obj(false) would leave the rewind without a
        // buffered object to return to.
        8 -> enhancedDtcs = ScanEventFragmentImpl_ResponseAdapter_EnhancedDtc.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // loopStatus and secondaryAirStatus use obj(false) because their adapters never rewind.
        9 -> loopStatus = ScanEventFragmentImpl_ResponseAdapter_LoopStatus.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        10 -> milesSinceCleared = ScanEventFragmentImpl_ResponseAdapter_MilesSinceCleared.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        11 -> milesSinceMil = ScanEventFragmentImpl_ResponseAdapter_MilesSinceMil.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        12 -> odometer = ScanEventFragmentImpl_ResponseAdapter_Odometer.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        13 -> secondaryAirStatus = ScanEventFragmentImpl_ResponseAdapter_SecondaryAirStatus.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        // vehicleId is read the same way as id, with a non-null IntAdapter and a missingField
        // check.
        14 -> vehicleId = IntAdapter.fromJson(reader, customScalarAdapters)
        15 -> vin = ScanEventFragmentImpl_ResponseAdapter_Vin.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        16 -> warmupsSinceCleared = ScanEventFragmentImpl_ResponseAdapter_WarmupsSinceCleared.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // background is the last required field and is read with the non-null BooleanAdapter.
        17 -> background = BooleanAdapter.fromJson(reader, customScalarAdapters)
        18 -> basicDtcs = ScanEventFragmentImpl_ResponseAdapter_BasicDtc.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        19 -> afterscanPids = ScanEventFragmentImpl_ResponseAdapter_AfterscanPid.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Required fields are checked in this order, so the first name handed to missingField is the
    // earliest missing one in this list.
    return ScanEventFragment(
      id = id ?: missingField(reader, "id"),
      startTime = startTime ?: missingField(reader, "startTime"),
      batteryVoltage = batteryVoltage,
      obdProtocol = obdProtocol ?: missingField(reader, "obdProtocol"),
      depth = depth,
      reportUrl = reportUrl,
      monitorStatus = monitorStatus,
      deviceId = deviceId ?: missingField(reader, "deviceId"),
      enhancedDtcs = enhancedDtcs,
      loopStatus = loopStatus,
      milesSinceCleared = milesSinceCleared,
      milesSinceMil = milesSinceMil,
      odometer = odometer,
      secondaryAirStatus = secondaryAirStatus,
      vehicleId = vehicleId ?: missingField(reader, "vehicleId"),
      vin = vin,
      warmupsSinceCleared = warmupsSinceCleared,
      background = background ?: missingField(reader, "background"),
      basicDtcs = basicDtcs,
      afterscanPids = afterscanPids
    )
  }

  /**
   * Key order and adapter choice copy fromJson field for field. A change to one side needs the
   * same change on the other to keep the output readable by fromJson.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanEventFragment,
  ) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("startTime")
    // Writes startTime through the same custom-scalar lookup used for reading.
    customScalarAdapters.responseAdapterFor<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters, value.startTime)
    writer.name("batteryVoltage")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.batteryVoltage)
    writer.name("obdProtocol")
    ObdProtocol_ResponseAdapter.toJson(writer, customScalarAdapters, value.obdProtocol)
    writer.name("depth")
    // depth goes through the same nullable() wrapper as in fromJson, so a null depth becomes a
    // JSON null.
    ScanDepth_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.depth)
    writer.name("reportUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.reportUrl)
    writer.name("monitorStatus")
    ScanEventFragmentImpl_ResponseAdapter_MonitorStatus.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.monitorStatus)
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
    writer.name("enhancedDtcs")
    // The obj(true) wrappers are kept on the write side as well, matching the reading wrappers for
    // each list.
    ScanEventFragmentImpl_ResponseAdapter_EnhancedDtc.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.enhancedDtcs)
    writer.name("loopStatus")
    ScanEventFragmentImpl_ResponseAdapter_LoopStatus.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.loopStatus)
    writer.name("milesSinceCleared")
    ScanEventFragmentImpl_ResponseAdapter_MilesSinceCleared.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.milesSinceCleared)
    writer.name("milesSinceMil")
    ScanEventFragmentImpl_ResponseAdapter_MilesSinceMil.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.milesSinceMil)
    writer.name("odometer")
    ScanEventFragmentImpl_ResponseAdapter_Odometer.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.odometer)
    writer.name("secondaryAirStatus")
    ScanEventFragmentImpl_ResponseAdapter_SecondaryAirStatus.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.secondaryAirStatus)
    writer.name("vehicleId")
    IntAdapter.toJson(writer, customScalarAdapters, value.vehicleId)
    writer.name("vin")
    ScanEventFragmentImpl_ResponseAdapter_Vin.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.vin)
    writer.name("warmupsSinceCleared")
    ScanEventFragmentImpl_ResponseAdapter_WarmupsSinceCleared.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.warmupsSinceCleared)
    writer.name("background")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.background)
    writer.name("basicDtcs")
    ScanEventFragmentImpl_ResponseAdapter_BasicDtc.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.basicDtcs)
    writer.name("afterscanPids")
    ScanEventFragmentImpl_ResponseAdapter_AfterscanPid.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.afterscanPids)
  }

  /**
   * Each name's position is its case number in fromJson: "id" is 0, "depth" is 4, "vehicleId" is
   * 14 and "afterscanPids" is 19. Inserting a name shifts every later index, so the when cases
   * must be renumbered to match.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "startTime", "batteryVoltage",
      "obdProtocol", "depth", "reportUrl", "monitorStatus", "deviceId", "enhancedDtcs", "loopStatus",
      "milesSinceCleared", "milesSinceMil", "odometer", "secondaryAirStatus", "vehicleId", "vin",
      "warmupsSinceCleared", "background", "basicDtcs", "afterscanPids")
}
