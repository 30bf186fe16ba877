// Part of the app's backend stand-in (see Backend.kt): the diagnostics endpoints. A scan's report is
// a one-page PDF written from the user's own pull event: its vehicle, its trouble codes and, for
// premium requests, the zip code the repair costs would be priced for. A scan's pull event is
// served back to the user who uploaded it.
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
)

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
