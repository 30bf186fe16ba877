package com.jalrirel.android.graphqlapi.internal.adapter

import json.JsonReader
import json.JsonWriter

import com.jalrirel.android.graphqlapi.internal.VehicleHistoryReportQuery

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Adapter

/**
 * Maps one accident entry of a vehicle history report to and from
 * VehicleHistoryReportQuery.Accident. All 31 fields are nullable strings, so no field is required
 * and none is parsed beyond text.
 */
object `VehicleHistoryReportQuery_ResponseAdapter$Accident` : Adapter<VehicleHistoryReportQuery.Accident> {
    /**
     * Each name's position here is the index selectName returns and the when branch in fromJson
     * keys on, so "airBagsDeployed" is 0 and "streetAddress" is 30. Inserting, removing or
     * reordering a name shifts every later index, and the branches must be renumbered to match.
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
     * Expects the reader to be inside the accident object already; it never begins or ends the
     * object itself. Keys may arrive in any order, absent keys leave their field null, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleHistoryReportQuery.Accident {
        // Every field starts null, so an object with no recognised keys still builds an Accident
        // with all fields null.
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
        // The only way out of this loop is the else branch. Any selectName result outside 0 to 30
        // ends reading and returns the entry built so far.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> airBagsDeployed = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> city = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> crashLocation = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> damageSeverity = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> damageType = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> date = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                6 -> estimateDate = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> estimateLocation = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                8 -> estimateTime = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                // Cost, speed, odometer and speed limit values stay as the raw strings from the
                // response. Nothing here checks or converts their format.
                9 -> estimatedRepairCost = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                10 -> estimatedSpeed = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                11 -> estimatedVehicleDamage = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                12 -> impactArea = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                13 -> impactPoint = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                14 -> insuranceCompany = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                15 -> licenseState = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                16 -> lightCondition = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                17 -> mannerOfCollision = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                18 -> mostDamagedArea = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                19 -> objectStruck = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                20 -> odometerReading = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                21 -> province = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                22 -> secondImpactPoint = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                23 -> sourceCity = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                24 -> sourceName = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                25 -> sourcePhone = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                26 -> sourceState = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                27 -> sourceWebsite = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                28 -> sourceZip = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                29 -> speedLimit = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                30 -> streetAddress = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return VehicleHistoryReportQuery.Accident(airBagsDeployed, city, crashLocation, damageSeverity, damageType, date, estimateDate, estimateLocation, estimateTime, estimatedRepairCost, estimatedSpeed, estimatedVehicleDamage, impactArea, impactPoint, insuranceCompany, licenseState, lightCondition, mannerOfCollision, mostDamagedArea, objectStruck, odometerReading, province, secondImpactPoint, sourceCity, sourceName, sourcePhone, sourceState, sourceWebsite, sourceZip, speedLimit, streetAddress)
            }
        }
    }

    /**
     * Writes names in the same order as responseNames. Every name is always written, whether or
     * not its value is null. Like fromJson, it does not open or close the object, so the caller
     * must have begun it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleHistoryReportQuery.Accident) {
        writer.name("airBagsDeployed")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.airBagsDeployed)
        writer.name("city")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("crashLocation")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.crashLocation)
        writer.name("damageSeverity")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.damageSeverity)
        writer.name("damageType")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.damageType)
        writer.name("date")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
        writer.name("estimateDate")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.estimateDate)
        writer.name("estimateLocation")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.estimateLocation)
        writer.name("estimateTime")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.estimateTime)
        writer.name("estimatedRepairCost")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.estimatedRepairCost)
        writer.name("estimatedSpeed")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.estimatedSpeed)
        writer.name("estimatedVehicleDamage")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.estimatedVehicleDamage)
        writer.name("impactArea")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.impactArea)
        writer.name("impactPoint")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.impactPoint)
        writer.name("insuranceCompany")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.insuranceCompany)
        writer.name("licenseState")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.licenseState)
        writer.name("lightCondition")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.lightCondition)
        writer.name("mannerOfCollision")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.mannerOfCollision)
        writer.name("mostDamagedArea")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.mostDamagedArea)
        writer.name("objectStruck")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.objectStruck)
        writer.name("odometerReading")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.odometerReading)
        writer.name("province")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.province)
        writer.name("secondImpactPoint")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.secondImpactPoint)
        writer.name("sourceCity")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceCity)
        writer.name("sourceName")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceName)
        writer.name("sourcePhone")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.sourcePhone)
        writer.name("sourceState")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceState)
        writer.name("sourceWebsite")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceWebsite)
        writer.name("sourceZip")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceZip)
        writer.name("speedLimit")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.speedLimit)
        writer.name("streetAddress")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.streetAddress)
    }
}
