// Part of the app's backend stand-in (see Backend.kt): the diagnostics endpoints. A scan's report is
// a one-page PDF written from the user's own pull event: its vehicle, its trouble codes and, for
// premium requests, the zip code the repair costs would be priced for. A scan's pull event is
// served back to the user who uploaded it. Repair costs (confirmed fixes) are worked out per trouble
// code of the scan: parts, and labor hours at the hourly rate of the zip code's region (its first
// digit), dealers charging more than shops.
package stubs.backend

import java.util.Base64

val diagGraphQlOperations: Map<String, GraphQlCall.() -> Map<String, Any?>> = mapOf(
    "GetScanPDF" to {
        val id = (variables["omniGetScanReportId"] as Number).toInt()
        val event = ownPullEvent(id)
        val lines = mutableListOf("Scan report $id", "Vehicle: ${event.vin ?: "unknown"}")
        @Suppress("UNCHECKED_CAST")
        (event.event["issues"] as List<Map<String, Any?>>).forEach { lines += "${it["code"]} (${it["dtc_type"]})" }
        if (variables["isPremium"] == true) lines += "Repair costs for ${variables["zip"] ?: "no zip code"}"
        mapOf("omniGetScanReport" to mapOf("scanReport" to Base64.getEncoder().encodeToString(pdf(lines))))
    },
    "RequestCfcV3" to {
        @Suppress("UNCHECKED_CAST")
        val input = variables["input"] as Map<String, Any?>
        val event = ownPullEvent((input["scanId"] as Number).toInt())
        @Suppress("UNCHECKED_CAST")
        val codes = (event.event["issues"] as List<Map<String, Any?>>).map { it["code"] as String }
        val rate = laborRate(input["zipCode"] as String?)
        val fixes = codes.mapIndexed { index, code -> fix(code, index, codes.size, rate) }
        state.cfcCaches += BackendState.CfcCache(event.userId, fixes)
        mapOf("requestCfcV3" to mapOf("fixes" to fixes))
    },
)

/** Dollars an hour that shops charge in the zip code's region (the first digit); dealers charge half again. */
private fun laborRate(zip: String?): Double = 80.0 + 10.0 * (zip?.firstOrNull()?.digitToIntOrNull() ?: 4)

private fun fix(code: String, index: Int, count: Int, rate: Double): Map<String, Any?> {
    val hours = 1.0 + 0.5 * index
    val parts = 60.0 + 40.0 * index
    fun usd(amount: Double) = mapOf("amount" to Math.round(amount * 100) / 100.0, "currency" to "USD")
    return mapOf(
        "__typename" to "Fix", "fixDescription" to "Repair the cause of $code", "laborHours" to hours,
        "probabilityPercentFixesIssues" to (100 - 100 * index / count), "difficultyRating1To5" to (2 + index).coerceAtMost(5),
        "moreDetailedInformation" to "Found from code $code", "toolsRequiredForFix" to listOf("OBD-II scanner"),
        "diyRepairSteps" to listOf("Read code $code", "Replace the failed part", "Clear the code and scan again"),
        "partsRequiredForFix" to listOf(mapOf("partName" to "Part for $code", "partCost" to usd(parts))),
        "lowDiy" to usd(parts), "highDiy" to usd(parts * 1.25),
        "lowShopParts" to usd(parts), "highShopParts" to usd(parts * 1.25),
        "lowShop" to usd(parts + hours * rate), "highShop" to usd(parts * 1.25 + hours * rate * 1.25),
        "lowDealerParts" to usd(parts * 1.2), "highDealerParts" to usd(parts * 1.5),
        "lowDealer" to usd(parts * 1.2 + hours * rate * 1.5), "highDealer" to usd(parts * 1.5 + hours * rate * 1.875),
    )
}

val diagRestRoutes: Map<String, RestCall.() -> Reply> = mapOf(
    "GET /api/v2/pull_events/{id}" to {
        val user = state.userOfToken(token) ?: throw BackendError("Not authenticated", 401, "not_authenticated")
        val event = state.pullEvents.getOrNull(params.getValue("id").toInt() - 1)?.takeIf { it.userId == user.id }
            ?: throw BackendError("No scan ${params["id"]}", 404, "not_found")
        Reply(200, mapOf("status" to "FOUND", "data" to event.event))
    },
)

private fun GraphQlCall.ownPullEvent(id: Int): BackendState.PullEvent {
    val user = user ?: throw BackendError("Not authenticated")
    return state.pullEvents.getOrNull(id - 1)?.takeIf { it.userId == user.id } ?: throw BackendError("No scan $id")
}

/** A PDF 1.4 file: one page that shows [lines] in Helvetica, one under the other. */
private fun pdf(lines: List<String>): ByteArray {
    val text = lines.joinToString(" T* ") { "(" + it.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)") + ") Tj" }
    val content = "BT /F1 12 Tf 14 TL 50 780 Td $text ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        "<< /Length ${content.length} >>\nstream\n$content\nendstream",
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { index, body ->
        out.length.also { out.append("${index + 1} 0 obj\n$body\nendobj\n") }
    }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.ISO_8859_1)
}
