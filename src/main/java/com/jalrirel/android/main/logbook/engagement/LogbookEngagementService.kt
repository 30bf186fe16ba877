/*
 * Reports log creation and log page views as engagement events through trackEngagementEvent, each
 * built as a JSONObject with spaced, readable keys and converted with toArguments.
 */
package com.jalrirel.android.main.logbook.engagement

import com.jalrirel.android.framework.controller.toArguments
import com.jalrirel.android.tracking.TrackingEndpoint
import com.jalrirel.android.tracking.TracksEvents

import org.json.JSONObject

class LogbookEngagementService(
    override val endpoint: TrackingEndpoint
) : TracksEvents {

	fun createdLog(
		logId: Int,
		type: String,
		hasPlace: Boolean,
		costAmount: Double?,
		costCurrency: String?
	) {
		// JSONObject.put removes the key when given null, so a null costAmount or costCurrency
		// leaves that key out rather than sending a null value.
		val json = JSONObject()
			.put("log id", logId)
			.put("type", type)
			.put("has place", hasPlace)
			.put("cost amount", costAmount)
			.put("cost currency", costCurrency)
		val arguments = json.toArguments()
		trackEngagementEvent("created log", arguments)
	}

	fun viewedPage(pageName: Page) {
		val json = JSONObject()
			.put("page name", pageName.pageName)
		val arguments = json.toArguments()
		trackEngagementEvent("viewed page", arguments)
	}

	enum class Page(val pageName: String) {
		CREATE_LOG("Create Log"),
		EDIT_LOG("Edit Log")
	}

}
