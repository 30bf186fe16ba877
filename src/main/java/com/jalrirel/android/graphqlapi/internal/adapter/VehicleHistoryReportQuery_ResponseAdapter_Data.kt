/*
 * Converts the top of the query's response data, whose single key vehicleHistoryReport holds the
 * whole report. fromJson hands that value to the report adapter wrapped in obj(false), and toJson
 * writes it back the same way, so all nested reading and writing happens in
 * VehicleHistoryReportQuery_ResponseAdapter_VehicleHistoryReport.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField

object VehicleHistoryReportQuery_ResponseAdapter_Data : Adapter<VehicleHistoryReportQuery.Data> {
    private val responseNames = listOf("vehicleHistoryReport")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleHistoryReportQuery.Data {
        var vehicleHistoryReport: VehicleHistoryReportQuery.VehicleHistoryReport? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                // Index 0 is the only possible match. Any other result leaves the loop through
                // break, and the null check below then decides whether the report was present.
                0 -> vehicleHistoryReport = VehicleHistoryReportQuery_ResponseAdapter_VehicleHistoryReport.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // vehicleHistoryReport is the one required field here. If no value was stored for it,
        // missingField is called before Data is built.
        if (vehicleHistoryReport == null) {
            missingField(reader, "vehicleHistoryReport")
        }
        return VehicleHistoryReportQuery.Data(vehicleHistoryReport)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleHistoryReportQuery.Data) {
        writer.name("vehicleHistoryReport")
        VehicleHistoryReportQuery_ResponseAdapter_VehicleHistoryReport.obj(false).toJson(writer, customScalarAdapters, value.vehicleHistoryReport)
    }
}
