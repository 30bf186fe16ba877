/*
 * Defines a GraphQL query that fetches a vehicle history report for one vehicle id, with an
 * optional full flag, and the Kotlin types its response is read into. Apollo drives it through the
 * Query methods. document() and id() supply the operation text and its identifier, and
 * serializeVariables passes this object to the generated variables adapter. adapter() returns the
 * adapter that reads the JSON response into Data. Data holds one VehicleHistoryReport, whose lists
 * hold the nested record types, and the property names of each record match the selection set in
 * OPERATION_DOCUMENT.
 */
package com.jalrirel.android.graphqlapi.internal

import com.apollographql.apollo.api.json.JsonWriter
import com.jalrirel.android.graphqlapi.internal.adapter.VehicleHistoryReportQuery_ResponseAdapter_Data
import com.jalrirel.android.graphqlapi.internal.adapter.VehicleHistoryReportQuery_VariablesAdapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/**
 * vehicleId is declared Int! in the document, so it is always sent. full is an Apollo Optional, so
 * Optional.Absent leaves the variable out, while Optional.Present(null) sends an explicit null.
 */
data class VehicleHistoryReportQuery(
    val vehicleId: Int,
    val full: Optional<Boolean?>,
) : Query<VehicleHistoryReportQuery.Data> {
    /**
     * Fixed identifier string for this operation, returned as is. Apollo can send it in place of
     * the document text, so it is tied to OPERATION_DOCUMENT.
     */
    override fun id(): String = "6e72319d0e462cdb583c5c33d92483fbf50291ed82198de4c81ad0f9fe0badb3"

    /**
     * Returns the full query text, in which $vehicleId and $full are the declared variables.
     */
    override fun document(): String =
        OPERATION_DOCUMENT

    /**
     * Matches the operation name written after query in OPERATION_DOCUMENT.
     */
    override fun name(): String = "VehicleHistoryReport"

    /**
     * Describes the top-level "data" object of GraphQL type Query, under which
     * vehicleHistoryReport sits in the response.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = ObjectType.Builder(name = "Query").build()
    ).build()

    // Wraps the response data adapter as an unbuffered object adapter.
    override fun adapter(): Adapter<Data> = VehicleHistoryReportQuery_ResponseAdapter_Data.obj(false)

    /**
     * Hands this query to the generated variables adapter so vehicleId and full are read from it.
     * withDefaultValues and the scalar adapters are forwarded unchanged.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        VehicleHistoryReportQuery_VariablesAdapter.serializeVariables(writer, this,
            customScalarAdapters, withDefaultValues)
    }

    /**
     * Non-null because the query selects vehicleHistoryReport as its single top-level field.
     */
    data class Data(
        val vehicleHistoryReport: VehicleHistoryReport,
    ) : Query.Data

    /**
     * Only vin and date are non-null. Every other scalar, and each list of nested records, can be
     * null.
     */
    data class VehicleHistoryReport(
        val year: String?,
        val vin: String,
        val thefts: List<Theft>?,
        val salvage: List<Salvage>?,
        val sales: List<Sale>?,
        val model: String?,
        val make: String?,
        val madeIn: String?,
        val engine: String?,
        val date: String,
        val accidents: List<Accident>?,
        val titles: List<Title>?,
        val jsi: List<Jsi>?,
        val checks: List<Check>?,
    )

    /**
     * Dates, phone and zip values are kept as strings, with no parsing in this class.
     */
    data class Theft(
        val date: String?,
        val dateOfRecovery: String?,
        val dateOfTheft: String?,
        val sourceCity: String?,
        val sourceName: String?,
        val sourcePhone: String?,
        val sourceState: String?,
        val sourceWebsite: String?,
        val sourceZip: String?,
        val theftReportedDate: String?,
        val theftReportedState: String?,
        val theftStatus: String?,
    )

    /**
     * The property milage is spelled the same way in the salvage selection of OPERATION_DOCUMENT.
     */
    data class Salvage(
        val date: String?,
        val estimatedDamage: String?,
        val estimatedRetailValue: String?,
        val highlights: String?,
        val keysPresent: String?,
        val location: String?,
        val lossType: String?,
        val milage: String?,
        val primaryDamage: String?,
        val secondaryDamage: String?,
    )

    /**
     * Price, mileage and year arrive as nullable strings rather than numbers.
     */
    data class Sale(
        val date: String?,
        val listingPrice: String?,
        val sellerCity: String?,
        val sellerName: String?,
        val sellerState: String?,
        val sellerType: String?,
        val sellerZip: String?,
        val vehicleColor: String?,
        val vehicleMileage: String?,
        val vehicleYear: String?,
    )

    /**
     * Largest record, with 31 nullable string fields. Their order follows the accidents selection
     * in OPERATION_DOCUMENT.
     */
    data class Accident(
        val airBagsDeployed: String?,
        val city: String?,
        val crashLocation: String?,
        val damageSeverity: String?,
        val damageType: String?,
        val date: String?,
        val estimateDate: String?,
        val estimateLocation: String?,
        val estimateTime: String?,
        val estimatedRepairCost: String?,
        val estimatedSpeed: String?,
        val estimatedVehicleDamage: String?,
        val impactArea: String?,
        val impactPoint: String?,
        val insuranceCompany: String?,
        val licenseState: String?,
        val lightCondition: String?,
        val mannerOfCollision: String?,
        val mostDamagedArea: String?,
        val objectStruck: String?,
        val odometerReading: String?,
        val province: String?,
        val secondImpactPoint: String?,
        val sourceCity: String?,
        val sourceName: String?,
        val sourcePhone: String?,
        val sourceState: String?,
        val sourceWebsite: String?,
        val sourceZip: String?,
        val speedLimit: String?,
        val streetAddress: String?,
    )

    /**
     * current is the only Boolean among the nested records. meter and meterUnit come as separate
     * strings.
     */
    data class Title(
        val current: Boolean?,
        val date: String?,
        val meter: String?,
        val meterUnit: String?,
        val state: String?,
        val vin: String?,
    )

    /**
     * Fields follow the order of the jsi selection in OPERATION_DOCUMENT, and all are nullable
     * strings.
     */
    data class Jsi(
        val branderCity: String?,
        val branderCode: String?,
        val branderEmail: String?,
        val branderName: String?,
        val branderPhone: String?,
        val branderState: String?,
        val date: String?,
        val intendedForExport: String?,
        val recordType: String?,
        val vehicleDisposition: String?,
    )

    /**
     * Six nullable strings, matching the checks selection in OPERATION_DOCUMENT.
     */
    data class Check(
        val brandCode: String?,
        val brandTitle: String?,
        val branderCode: String?,
        val branderName: String?,
        val branderType: String?,
        val date: String?,
    )

    companion object {
        // A getter with no backing field. ${'$'} puts a literal dollar sign into the text, so
        // $vehicleId and $full stay GraphQL variables instead of Kotlin string templates.
        val OPERATION_DOCUMENT: String
            get() = "query VehicleHistoryReport(${'$'}vehicleId: Int!, ${'$'}full: Boolean) { vehicleHistoryReport(vehicleId: ${'$'}vehicleId, full: ${'$'}full) { year vin thefts { date dateOfRecovery dateOfTheft sourceCity sourceName sourcePhone sourceState sourceWebsite sourceZip theftReportedDate theftReportedState theftStatus } salvage { date estimatedDamage estimatedRetailValue highlights keysPresent location lossType milage primaryDamage secondaryDamage } sales { date listingPrice sellerCity sellerName sellerState sellerType sellerZip vehicleColor vehicleMileage vehicleYear } model make madeIn engine date accidents { airBagsDeployed city crashLocation damageSeverity damageType date estimateDate estimateLocation estimateTime estimatedRepairCost estimatedSpeed estimatedVehicleDamage impactArea impactPoint insuranceCompany licenseState lightCondition mannerOfCollision mostDamagedArea objectStruck odometerReading province secondImpactPoint sourceCity sourceName sourcePhone sourceState sourceWebsite sourceZip speedLimit streetAddress } titles { current date meter meterUnit state vin } jsi { branderCity branderCode branderEmail branderName branderPhone branderState date intendedForExport recordType vehicleDisposition } checks { brandCode brandTitle branderCode branderName branderType date } } }"
    }
}
