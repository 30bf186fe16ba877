/*
 * Converts one accident record of the vehicle history report between JSON and a
 * VehicleHistoryReportQuery.Accident that holds 31 nullable string fields. fromJson walks the
 * name/value pairs of an object and matches each key against responseNames. It stores the value in
 * the local that shares the key's index, then builds the Accident once the names run out. toJson
 * writes the same 31 keys back in the same order, each through NullableStringAdapter. Neither
 * method opens or closes the JSON object itself; in the shown code the report adapter reaches this
 * one through obj(false), inside a nullable list.
 */
package com.jalrirel.android.graphqlapi.internal.adapter

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter

/**
 * Keeps no per-call state, so the single instance can serve every accident entry of every list.
 * All 31 fields are optional, so no key is required, and an empty object gives an Accident with
 * every field null.
 */
object VehicleHistoryReportQuery_ResponseAdapter_Accident : Adapter<VehicleHistoryReportQuery.Accident> {
    /**
     * Key table for selectName. A key's position here is the number its when branch matches, so
     * airBagsDeployed is 0 and streetAddress is 30. Inserting, removing or reordering a name
     * shifts every later index, and the when branches must change to match, or values land in the
     * wrong fields. Keys are compared exactly as written, so their spelling and case must match
     * the JSON.
     */
    private val responseNames = listOf("airBagsDeployed",
            "city",
            "crashLocation",
            "damageSeverity",
            "damageType",
            "date",
            "estimateDate",
            "estimateLocation",
            "estimateTime",
            "estimatedRepairCost",
            "estimatedSpeed",
            "estimatedVehicleDamage",
            "impactArea",
            "impactPoint",
            "insuranceCompany",
            "licenseState",
            "lightCondition",
            "mannerOfCollision",
            "mostDamagedArea",
            "objectStruck",
            "odometerReading",
            "province",
            "secondImpactPoint",
            "sourceCity",
            "sourceName",
            "sourcePhone",
            "sourceState",
            "sourceWebsite",
            "sourceZip",
            "speedLimit",
            "streetAddress")

    /**
     * Reads fields until selectName gives a result outside 0 to 30, then returns from inside the
     * loop; no code follows the while. Keys may arrive in any order, and a key that appears twice
     * keeps the value read last, since each branch just reassigns its local. For example, {"date":
     * "d", "city": null} goes through branch 5 and then branch 1, and yields an Accident with date
     * "d" and every other field null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleHistoryReportQuery.Accident {
        // Every local starts at null, which is also the result for any key the object leaves out,
        // so a missing key and an explicit JSON null end up the same.
        var airBagsDeployed: String? = null
        var city: String? = null
        var crashLocation: String? = null
        var damageSeverity: String? = null
        var damageType: String? = null
        var date: String? = null
        var estimateDate: String? = null
        var estimateLocation: String? = null
        var estimateTime: String? = null
        var estimatedRepairCost: String? = null
        var estimatedSpeed: String? = null
        var estimatedVehicleDamage: String? = null
        var impactArea: String? = null
        var impactPoint: String? = null
        var insuranceCompany: String? = null
        var licenseState: String? = null
        var lightCondition: String? = null
        var mannerOfCollision: String? = null
        var mostDamagedArea: String? = null
        var objectStruck: String? = null
        var odometerReading: String? = null
        var province: String? = null
        var secondImpactPoint: String? = null
        var sourceCity: String? = null
        var sourceName: String? = null
        var sourcePhone: String? = null
        var sourceState: String? = null
        var sourceWebsite: String? = null
        var sourceZip: String? = null
        var speedLimit: String? = null
        var streetAddress: String? = null
        while (true) {
            // Each pass reads the next key, and the branch that runs must consume that key's value
            // through its adapter so the reader sits at the following key on the next pass.
            when (reader.selectName(responseNames)) {
                // NullableStringAdapter gives null for a JSON null and the string otherwise. The
                // value is stored without any parsing, so speeds, costs and dates all stay text.
                0 -> airBagsDeployed = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> crashLocation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> damageSeverity = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> damageType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> estimateDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> estimateLocation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> estimateTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                9 -> estimatedRepairCost = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> estimatedSpeed = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> estimatedVehicleDamage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                12 -> impactArea = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                13 -> impactPoint = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                14 -> insuranceCompany = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                15 -> licenseState = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                16 -> lightCondition = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                17 -> mannerOfCollision = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                18 -> mostDamagedArea = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                19 -> objectStruck = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                20 -> odometerReading = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                21 -> province = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                22 -> secondImpactPoint = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                23 -> sourceCity = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                24 -> sourceName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                25 -> sourcePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                26 -> sourceState = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                27 -> sourceWebsite = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                28 -> sourceZip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                29 -> speedLimit = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // In the else that follows, the 31 locals go to the Accident constructor by
                // position, so their order there must follow the constructor's parameter order,
                // not only responseNames.
                30 -> streetAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return VehicleHistoryReportQuery.Accident(airBagsDeployed, city, crashLocation, damageSeverity, damageType, date, estimateDate, estimateLocation, estimateTime, estimatedRepairCost, estimatedSpeed, estimatedVehicleDamage, impactArea, impactPoint, insuranceCompany, licenseState, lightCondition, mannerOfCollision, mostDamagedArea, objectStruck, odometerReading, province, secondImpactPoint, sourceCity, sourceName, sourcePhone, sourceState, sourceWebsite, sourceZip, speedLimit, streetAddress)
            }
        }
    }

    /**
     * Writes name/value pairs into an object the caller has opened, in responseNames order. Every
     * field is written even when null, so a null field comes out as an explicit JSON null rather
     * than being left out, and reading this output back with fromJson gives the same values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleHistoryReportQuery.Accident) {
        // Each writer.name call is paired with exactly one value write on the next line; dropping
        // or duplicating either half breaks that pairing.
        writer.name("airBagsDeployed")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.airBagsDeployed)
        writer.name("city")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("crashLocation")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.crashLocation)
        writer.name("damageSeverity")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.damageSeverity)
        writer.name("damageType")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.damageType)
        writer.name("date")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("estimateDate")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.estimateDate)
        writer.name("estimateLocation")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.estimateLocation)
        writer.name("estimateTime")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.estimateTime)
        writer.name("estimatedRepairCost")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.estimatedRepairCost)
        writer.name("estimatedSpeed")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.estimatedSpeed)
        writer.name("estimatedVehicleDamage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.estimatedVehicleDamage)
        writer.name("impactArea")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.impactArea)
        writer.name("impactPoint")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.impactPoint)
        writer.name("insuranceCompany")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.insuranceCompany)
        writer.name("licenseState")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.licenseState)
        writer.name("lightCondition")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.lightCondition)
        writer.name("mannerOfCollision")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.mannerOfCollision)
        writer.name("mostDamagedArea")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.mostDamagedArea)
        writer.name("objectStruck")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.objectStruck)
        writer.name("odometerReading")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.odometerReading)
        writer.name("province")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.province)
        writer.name("secondImpactPoint")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondImpactPoint)
        writer.name("sourceCity")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceCity)
        writer.name("sourceName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceName)
        writer.name("sourcePhone")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourcePhone)
        writer.name("sourceState")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceState)
        writer.name("sourceWebsite")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceWebsite)
        writer.name("sourceZip")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceZip)
        writer.name("speedLimit")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.speedLimit)
        writer.name("streetAddress")
        // These key strings are typed separately from responseNames, so renaming a key means
        // changing it in both places for the output to read back into the same field.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.streetAddress)
    }
}
