package com.jalrirel.android.graphqlapi.internal.fragment

import A0.I_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Assertions
import com.jalrirel.android.graphqlapi.internal.type.ISO8601DateTime
import com.jalrirel.android.graphqlapi.internal.type.ObdProtocol
import com.jalrirel.android.graphqlapi.internal.type.ScanDepth
import com.jalrirel.android.graphqlapi.internal.type.adapter.ObdProtocol_ResponseAdapter
import com.jalrirel.android.graphqlapi.internal.type.adapter.ScanDepth_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import java.time.Instant

/**
 * Maps a whole ScanEventFragment. Six fields are required: id, startTime, obdProtocol, deviceId,
 * vehicleId and background. The rest may be null.
 */
object `ScanEventFragmentImpl_ResponseAdapter$ScanEventFragment` : Adapter<ScanEventFragment> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ScanEventFragment {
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
    while(true) {
      // Branch numbers are positions in RESPONSE_NAMES (0 is "id", 19 is "afterscanPids"). Adding
      // a field means adding both the name and a branch at the same index.
      when(reader.o0(RESPONSE_NAMES)) {
        0 -> id = Adapters.b.fromJson(reader, customScalarAdapters)
        // startTime goes through the adapter looked up in customScalarAdapters under
        // ISO8601DateTime.type. toJson uses the same lookup, so both directions change together.
        1 -> startTime = customScalarAdapters.e<Instant>(ISO8601DateTime.type).fromJson(reader, customScalarAdapters)
        2 -> batteryVoltage = Adapters.i.fromJson(reader, customScalarAdapters)
        3 -> obdProtocol = ObdProtocol_ResponseAdapter.fromJson(reader, customScalarAdapters)
        // depth is wrapped in Adapters.a, unlike the required obdProtocol. This matches the wrapping
        // used for the nullable result enums in LoopStatus and SecondaryAirStatus.
        4 -> depth = Adapters.a(ScanDepth_ResponseAdapter).fromJson(reader, customScalarAdapters)
        5 -> reportUrl = Adapters.h.fromJson(reader, customScalarAdapters)
        6 -> monitorStatus = I_2.l(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$MonitorStatus`, false), reader, customScalarAdapters)
        7 -> deviceId = Adapters.a.fromJson(reader, customScalarAdapters)
        // The true flag is passed for every element type that re-reads its object for a fragment
        // (EnhancedDtc, the distance types, Vin, WarmupsSinceCleared, BasicDtc, AfterscanPid). The
        // flag is false for MonitorStatus, LoopStatus and SecondaryAirStatus.
        8 -> enhancedDtcs = I_2.l(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$EnhancedDtc`, true), reader, customScalarAdapters)
        9 -> loopStatus = I_2.l(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$LoopStatus`, false), reader, customScalarAdapters)
        10 -> milesSinceCleared = I_2.l(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$MilesSinceCleared`, true), reader, customScalarAdapters)
        11 -> milesSinceMil = I_2.l(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$MilesSinceMil`, true), reader, customScalarAdapters)
        12 -> odometer = I_2.l(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$Odometer`, true), reader, customScalarAdapters)
        13 -> secondaryAirStatus = I_2.l(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$SecondaryAirStatus`, false), reader, customScalarAdapters)
        14 -> vehicleId = Adapters.b.fromJson(reader, customScalarAdapters)
        15 -> vin = I_2.l(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$Vin`, true), reader, customScalarAdapters)
        16 -> warmupsSinceCleared = I_2.l(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$WarmupsSinceCleared`, true), reader, customScalarAdapters)
        17 -> background = Adapters.f.fromJson(reader, customScalarAdapters)
        18 -> basicDtcs = I_2.l(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$BasicDtc`, true), reader, customScalarAdapters)
        19 -> afterscanPids = I_2.l(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$AfterscanPid`, true), reader, customScalarAdapters)
        else -> break
      }
    }
    // Required fields are checked in this order, so the first name handed to Assertions.a is the
    // earliest missing one in this list.
    return ScanEventFragment(
      id = id ?: Assertions.a(reader, "id"),
      startTime = startTime ?: Assertions.a(reader, "startTime"),
      batteryVoltage = batteryVoltage,
      obdProtocol = obdProtocol ?: Assertions.a(reader, "obdProtocol"),
      depth = depth,
      reportUrl = reportUrl,
      monitorStatus = monitorStatus,
      deviceId = deviceId ?: Assertions.a(reader, "deviceId"),
      enhancedDtcs = enhancedDtcs,
      loopStatus = loopStatus,
      milesSinceCleared = milesSinceCleared,
      milesSinceMil = milesSinceMil,
      odometer = odometer,
      secondaryAirStatus = secondaryAirStatus,
      vehicleId = vehicleId ?: Assertions.a(reader, "vehicleId"),
      vin = vin,
      warmupsSinceCleared = warmupsSinceCleared,
      background = background ?: Assertions.a(reader, "background"),
      basicDtcs = basicDtcs,
      afterscanPids = afterscanPids
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScanEventFragment,
  ) {
    // Keys are written in the same order as RESPONSE_NAMES, and each list uses the same element
    // adapter and flag as in fromJson. Keep both in step when adding a field.
    writer.t0("id")
    Adapters.b.toJson(writer, customScalarAdapters, value.id)
    writer.t0("startTime")
    customScalarAdapters.e<Instant>(ISO8601DateTime.type).toJson(writer, customScalarAdapters, value.startTime)
    writer.t0("batteryVoltage")
    Adapters.i.toJson(writer, customScalarAdapters, value.batteryVoltage)
    writer.t0("obdProtocol")
    ObdProtocol_ResponseAdapter.toJson(writer, customScalarAdapters, value.obdProtocol)
    writer.t0("depth")
    Adapters.a(ScanDepth_ResponseAdapter).toJson(writer, customScalarAdapters, value.depth)
    writer.t0("reportUrl")
    Adapters.h.toJson(writer, customScalarAdapters, value.reportUrl)
    writer.t0("monitorStatus")
    I_2.y(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$MonitorStatus`, false)).toJson(writer, customScalarAdapters, value.monitorStatus)
    writer.t0("deviceId")
    Adapters.a.toJson(writer, customScalarAdapters, value.deviceId)
    writer.t0("enhancedDtcs")
    I_2.y(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$EnhancedDtc`, true)).toJson(writer, customScalarAdapters, value.enhancedDtcs)
    writer.t0("loopStatus")
    I_2.y(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$LoopStatus`, false)).toJson(writer, customScalarAdapters, value.loopStatus)
    writer.t0("milesSinceCleared")
    I_2.y(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$MilesSinceCleared`, true)).toJson(writer, customScalarAdapters, value.milesSinceCleared)
    writer.t0("milesSinceMil")
    I_2.y(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$MilesSinceMil`, true)).toJson(writer, customScalarAdapters, value.milesSinceMil)
    writer.t0("odometer")
    I_2.y(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$Odometer`, true)).toJson(writer, customScalarAdapters, value.odometer)
    writer.t0("secondaryAirStatus")
    I_2.y(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$SecondaryAirStatus`, false)).toJson(writer, customScalarAdapters, value.secondaryAirStatus)
    writer.t0("vehicleId")
    Adapters.b.toJson(writer, customScalarAdapters, value.vehicleId)
    writer.t0("vin")
    I_2.y(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$Vin`, true)).toJson(writer, customScalarAdapters, value.vin)
    writer.t0("warmupsSinceCleared")
    I_2.y(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$WarmupsSinceCleared`, true)).toJson(writer, customScalarAdapters, value.warmupsSinceCleared)
    writer.t0("background")
    Adapters.f.toJson(writer, customScalarAdapters, value.background)
    writer.t0("basicDtcs")
    I_2.y(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$BasicDtc`, true)).toJson(writer, customScalarAdapters, value.basicDtcs)
    writer.t0("afterscanPids")
    I_2.y(Adapters.b(`ScanEventFragmentImpl_ResponseAdapter$AfterscanPid`, true)).toJson(writer, customScalarAdapters, value.afterscanPids)
  }

  /**
   * Twenty names. Their order is the index scheme the fromJson branches rely on.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "startTime", "batteryVoltage",
      "obdProtocol", "depth", "reportUrl", "monitorStatus", "deviceId", "enhancedDtcs", "loopStatus",
      "milesSinceCleared", "milesSinceMil", "odometer", "secondaryAirStatus", "vehicleId", "vin",
      "warmupsSinceCleared", "background", "basicDtcs", "afterscanPids")
}
