/*
 * Defines six survey options and maps each to its own title and description string resource. Both
 * lookups call stringResource, which reads resources from the current composition, so they can
 * only run inside composable code.
 */
package com.jalrirel.android.review

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Declaration order sets each ordinal and the order of entries.
 */
enum class IntentSurveyQuestion {
	DIAGNOSE_CHECK_ENGINE_LIGHTS,
	SAVE_MONEY,
	CLEAR_CHECK_ENGINE_LIGHTS,
	BUY_USED_CAR,
	TRACK_VEHICLE_MAINTENANCE,
	DIY_REPAIRS;

	@Composable
	fun toDescription(): String {
		// The when has no else branch, so a new constant fails to compile until it gets both a
		// description and a title.
		return when (this) {
			DIAGNOSE_CHECK_ENGINE_LIGHTS -> stringResource(R.string.intent_survey_diagnose_check_engine_lights_description)
			SAVE_MONEY -> stringResource(R.string.intent_survey_save_money_description)
			CLEAR_CHECK_ENGINE_LIGHTS -> stringResource(R.string.intent_survey_clear_check_engine_lights_description)
			BUY_USED_CAR -> stringResource(R.string.intent_survey_buy_used_car_description)
			TRACK_VEHICLE_MAINTENANCE -> stringResource(R.string.intent_survey_track_vehicle_maintenance_description)
			DIY_REPAIRS -> stringResource(R.string.intent_survey_diy_repairs_description)
		}
	}

	@Composable
	fun toTitle(): String {
		return when (this) {
			DIAGNOSE_CHECK_ENGINE_LIGHTS -> stringResource(R.string.intent_survey_diagnose_check_engine_lights_title)
			SAVE_MONEY -> stringResource(R.string.intent_survey_save_money_title)
			CLEAR_CHECK_ENGINE_LIGHTS -> stringResource(R.string.intent_survey_clear_check_engine_lights_title)
			BUY_USED_CAR -> stringResource(R.string.intent_survey_buy_used_car_title)
			TRACK_VEHICLE_MAINTENANCE -> stringResource(R.string.intent_survey_track_vehicle_maintenance_title)
			DIY_REPAIRS -> stringResource(R.string.intent_survey_diy_repairs_title)
		}
	}
}
