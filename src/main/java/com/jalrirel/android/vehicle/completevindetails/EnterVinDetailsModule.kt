/*
 * Registers the Kodein bindings that build the screens for completing a vehicle's details from a
 * VIN. Both view-model factories read the same string keys from the raw arguments and branch on
 * the Standard value first, so the AAIA and legacy flows share one binding per view-model type.
 * The selection factory works out the current step of the drill-down from which ids are present,
 * while the completion factory passes on whatever ids it finds. Callers must supply STANDARD_KEY,
 * and for completion VIN_KEY, or resolution throws.
 */
package com.jalrirel.android.vehicle.completevindetails

import com.jalrirel.android.framework.controller.BaseActivity
import com.jalrirel.android.logger.Logger
import com.jalrirel.android.session.requireSession
import com.jalrirel.android.vehicle.completevindetails.viewmodels.CompleteVinDetailsViewModel
import com.jalrirel.android.vehicle.completevindetails.viewmodels.SelectVehicleAttributeViewModel
import com.jalrirel.android.vehicle.completevindetails.viewmodels.aaia.SelectAAIAEngineViewModel
import com.jalrirel.android.vehicle.completevindetails.viewmodels.aaia.SelectAAIAMakeViewModel
import com.jalrirel.android.vehicle.completevindetails.viewmodels.aaia.SelectAAIAModelViewModel
import com.jalrirel.android.vehicle.completevindetails.viewmodels.aaia.SelectAAIASubmodelViewModel
import com.jalrirel.android.vehicle.completevindetails.viewmodels.aaia.SelectAAIAYearViewModel
import com.jalrirel.android.vehicle.completevindetails.viewmodels.aaia.CompleteAAIAVinDetailsViewModel
import com.jalrirel.android.vehicle.completevindetails.viewmodels.legacy.CompleteLegacyVinDetailsViewModel
import com.jalrirel.android.vehicle.completevindetails.viewmodels.legacy.SelectLegacyMakeViewModel
import com.jalrirel.android.vehicle.completevindetails.viewmodels.legacy.SelectLegacyModelViewModel
import com.jalrirel.android.vehicle.completevindetails.viewmodels.legacy.SelectLegacyStyleViewModel
import com.jalrirel.android.vehicle.completevindetails.viewmodels.legacy.SelectLegacyYearViewModel
import com.jalrirel.android.vindetails.models.Standard
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance

val EnterVinDetailsModule = DI.Module("EnterVinDetailsModule") {
	// Resolution throws IllegalArgumentException when STANDARD_KEY is missing or not a Standard,
	// before any id is read.
	bind<CompleteVinDetailsViewModel>() with viewModel {
		val standard = arguments.raw["STANDARD_KEY"] as? Standard
			?: throw IllegalArgumentException("Expected key STANDARD_KEY of type ${Standard::class.java} in arguments $arguments")
		when (standard) {
			Standard.AAIA -> CompleteAAIAVinDetailsViewModel(
				vin = arguments.raw["VIN_KEY"] as? String
					?: throw IllegalArgumentException("Expected key VIN_KEY of type ${String::class.java} in arguments $arguments"),
				aaiaYearId = arguments.raw["YEAR_KEY"] as? Int,
				aaiaMakeId = arguments.raw["MAKE_KEY"] as? Int,
				aaiaModelId = arguments.raw["MODEL_KEY"] as? Int,
				aaiaSubmodelId = arguments.raw["SUBMODEL_KEY"] as? Int
			)
			Standard.LEGACY -> CompleteLegacyVinDetailsViewModel(
				vin = arguments.raw["VIN_KEY"] as? String
					?: throw IllegalArgumentException("Expected key VIN_KEY of type ${String::class.java} in arguments $arguments"),
				legacyMakeId = arguments.raw["MAKE_KEY"] as? Int,
				legacyModelId = arguments.raw["MODEL_KEY"] as? Int,
				legacyYearId = arguments.raw["YEAR_KEY"] as? Int
			)
		}
	}
	// One instance per activity scope; the cast requires the scoping context to be a BaseActivity,
	// and requireSession is called when the instance is created.
	bind<VinDetailsHelper>() with activityScopedSingleton {
		VinDetailsHelper.Impl(
			context as BaseActivity,
			requireSession().userId,
			instance(),
			instance()
		)
	}
	bind<SelectVehicleAttributeViewModel>() with viewModel {
		val standard = arguments.raw["STANDARD_KEY"] as? Standard
			?: throw IllegalArgumentException("Expected key STANDARD_KEY of type ${Standard::class.java} in arguments $arguments")
		when (standard) {
			Standard.AAIA -> {
				val year = arguments.raw["YEAR_KEY"] as? Int
				val make = arguments.raw["MAKE_KEY"] as? Int
				val model = arguments.raw["MODEL_KEY"] as? Int
				val submodel = arguments.raw["SUBMODEL_KEY"] as? Int
				// The ids must form a filled prefix of year, make, model, submodel, and the first
				// null picks the step. For example, year=2010, make=5 and the rest null selects
				// the model list for that year and make. A gap, such as make set without year,
				// falls to the else branch and throws.
				when {
					year == null && make == null && model == null && submodel == null -> SelectAAIAYearViewModel(instance())
					year != null && make == null && model == null && submodel == null -> SelectAAIAMakeViewModel(instance(), year)
					year != null && make != null && model == null && submodel == null -> SelectAAIAModelViewModel(instance(), year, make)
					year != null && make != null && model != null && submodel == null -> SelectAAIASubmodelViewModel(instance(), year, make, model)
					year != null && make != null && model != null && submodel != null -> SelectAAIAEngineViewModel(instance(), year, make, model, submodel)
					else -> throw IllegalStateException("Invalid fragment argument combination!!")
				}
			}
			Standard.LEGACY -> {
				val makeId = arguments.raw["MAKE_KEY"] as? Int
				val modelId = arguments.raw["MODEL_KEY"] as? Int
				val year = arguments.raw["YEAR_KEY"] as? Int
				instance<Logger>().i("makeId:", makeId, "modelId:", modelId, "year:", year)
				// The legacy order differs from AAIA: make first, then model, then year, and a
				// full set opens the style list. There is no submodel or engine step.
				when {
					makeId == null && modelId == null && year == null -> SelectLegacyMakeViewModel(instance())
					makeId != null && modelId == null && year == null -> SelectLegacyModelViewModel(instance(), makeId)
					makeId != null && modelId != null && year == null -> SelectLegacyYearViewModel(instance(), makeId, modelId)
					makeId != null && modelId != null && year != null -> SelectLegacyStyleViewModel(instance(), makeId, modelId, year)
					else -> throw IllegalStateException("Invalid fragment argument combination!!")
				}
			}
		}
	}
}
