// Part of the app's backend stand-in for the tests and the start (see Backend.kt): the issue forecast.
// The forecast of a model gathers the issues its owners reported (BackendState.issueReports, set the
// way the forecast service's data would be): each issue at the average mileage it showed at, its cost
// from the lowest to the highest repair reported, the worst severity, every warning sign seen, and
// the reports' prevention tips.
package stubs.backend

val issueForecastGraphQlOperations: Map<String, GraphQlCall.() -> Map<String, Any?>> = mapOf(
    "RequestIssueForecast" to {
        if (user == null) throw BackendError("Not authenticated")
        val params = variables.obj("input").obj("params")
        val make = params["vehicleMake"] as? String ?: throw BackendError("vehicleMake is missing")
        val model = params["vehicleModel"] as? String ?: throw BackendError("vehicleModel is missing")
        val year = (params["vehicleYear"] as? String)?.toIntOrNull() ?: throw BackendError("vehicleYear is missing")
        val reports = state.issueReports.filter {
            it.year == year && it.make.equals(make, ignoreCase = true) && it.model.equals(model, ignoreCase = true)
        }
        val issues = reports.groupBy { it.title }.map { (title, same) ->
            mapOf(
                "issueTitle" to title, "mileageOccursAt" to same.map { it.mileage }.average().toInt(),
                "costEstimateLow" to same.minOf { it.cost }, "costEstimateHigh" to same.maxOf { it.cost },
                "severityRating1To5" to same.maxOf { it.severity }, "moreDetailedInformation" to same.first().details,
                "warningSigns" to same.flatMap { it.warningSigns }.distinct(),
            )
        }
        val reasoning = if (reports.isEmpty()) "No owner of a $year $make $model has reported an issue yet."
            else "From ${reports.size} reports by owners of a $year $make $model, ${issues.size} issues recur."
        mapOf("requestIssueForecast" to mapOf("issueForecast" to mapOf(
            "issues" to issues,
            "preventionTips" to reports.map { it.preventionTip }.distinct().map { mapOf("tip" to it) },
            "reasoning" to reasoning,
        )))
    },
)
