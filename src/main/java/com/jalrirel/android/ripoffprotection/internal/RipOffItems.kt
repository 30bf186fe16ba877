/*
 * Defines the fixed catalog of service items that the list view binds, each a singleton
 * implementing RipOffListItem with an analytics name, a link, an icon, string ids and a cost. Most
 * items supply a low and a high estimate and leave the cost text to
 * DefaultCostStringRipOffListItem. BrakePad and Multipoint build their own cost text from format
 * strings. Every amount goes through the private toMoney, so each price carries the currency of
 * the device's default locale. getAllItems is the single entry point that hands the items out in
 * order.
 */
package com.jalrirel.android.ripoffprotection.internal

import android.content.Context
import android.net.Uri
import com.jalrirel.android.models.AndroidImage
import com.jalrirel.android.models.Money
import com.jalrirel.android.ripoffprotection.R
import java.util.Currency
import java.util.Locale

internal object RipOffItems {
  /**
   * Returns a new list on each call, holding the same singleton objects; callers get this order,
   * not declaration order, and an item left out of this list is never returned.
   */
  fun getAllItems(): List<RipOffListItem> = listOf(
    Filters,
    Fluids,
    TransmissionFluid,
    BrakeAndFluidBleed,
    Wipers,
    BrakePad,
    Tires,
    Multipoint,
    Battery
  )

  /**
   * Every property is a getter, so a fresh Uri and AndroidImage are built on each access;
   * engagementName becomes the kind value sent when this item is tapped.
   */
  object Fluids : DefaultCostStringRipOffListItem {
    override val engagementName: String get() = "fluids"
    override val resourceLink: Uri get() = Uri.parse("https://get.jalrirel.com/protectionprogram/fluids")
    override val image: AndroidImage get() =
      AndroidImage.fromImageId(R.drawable.fluids)
    override val titleRes: Int get() =
      R.string.fluids_title
    override val subtextRes: Int get() =
      R.string.fluids_subtext
    // The whole-number estimates, 15 and 30 here, become Money in the default locale's currency;
    // no exchange conversion is applied, so the figure stays the same number under any locale.
    override val lowCostEstimate: Money get() =
      15.toMoney()
    override val highCostEstimate: Money get() =
      30.toMoney()
  }

  object Filters : DefaultCostStringRipOffListItem {
    /**
     * Only this string, not the object name, identifies taps on this item in analytics.
     */
    override val engagementName: String get() = "cabinAirFilter"
    override val resourceLink: Uri get() = Uri.parse("https://get.jalrirel.com/protectionprogram/filters")
    override val image: AndroidImage get() =
      AndroidImage.fromImageId(R.drawable.filters)
    override val titleRes: Int get() =
      R.string.filters_title
    override val subtextRes: Int get() =
      R.string.filters_subtext
    override val lowCostEstimate: Money get() =
      51.toMoney()
    override val highCostEstimate: Money get() =
      75.toMoney()
  }

  object Tires : DefaultCostStringRipOffListItem {
    override val engagementName: String get() = "tires"
    override val resourceLink: Uri get() = Uri.parse("https://get.jalrirel.com/protectionprogram/tires")
    override val image: AndroidImage get() =
      AndroidImage.fromImageId(R.drawable.tires)
    override val titleRes: Int get() =
      R.string.tires_title
    override val subtextRes: Int get() =
      R.string.tires_subtext
    override val lowCostEstimate: Money get() =
      450.toMoney()
    override val highCostEstimate: Money get() =
      1200.toMoney()
  }

  object Wipers : DefaultCostStringRipOffListItem {
    override val engagementName: String get() = "wipers"
    override val resourceLink: Uri get() = Uri.parse("https://get.jalrirel.com/protectionprogram/wipers")
    override val image: AndroidImage get() =
      AndroidImage.fromImageId(R.drawable.wipers)
    override val titleRes: Int get() =
      R.string.wipers_title
    override val subtextRes: Int get() =
      R.string.wipers_subtext
    override val lowCostEstimate: Money get() =
      64.toMoney()
    override val highCostEstimate: Money get() =
      73.toMoney()
  }

  /**
   * Implements RipOffListItem directly instead of supplying a low and high pair, since its text
   * quotes two ranges, one for pads and one for rotors.
   */
  object BrakePad : RipOffListItem {
    override val engagementName: String get() = "brakePad"
    override val resourceLink: Uri get() = Uri.parse("https://get.jalrirel.com/protectionprogram/brakes")
    override val image: AndroidImage get() =
      AndroidImage.fromImageId(R.drawable.brake_pads)
    override val titleRes: Int get() =
      R.string.brakes_title
    override val subtextRes: Int get() =
      R.string.brakes_subtext

    /**
     * Formats four amounts and passes them positionally: brake low 350, brake high 400, rotor low
     * 300, rotor high 400; the could_cost_you_brakes format must take four arguments in that
     * order.
     */
    override fun getCostString(context: Context): String {
      val lowBrakeEst = 350.toMoney().format()
      val highBrakeEst = 400.toMoney().format()
      val lowRotorEst = 300.toMoney().format()
      val highRotorEst = 400.toMoney().format()
      return context.resources.getString(
        R.string.could_cost_you_brakes,
        lowBrakeEst,
        highBrakeEst,
        lowRotorEst,
        highRotorEst
      )
    }
  }

  object BrakeAndFluidBleed : DefaultCostStringRipOffListItem {
    override val engagementName: String get() = "brakeFluidAndBleed"
    override val image: AndroidImage get() =
      AndroidImage.fromImageId(R.drawable.brake_bleed_fluid)
    /**
     * Same link as BrakePad, so both brake items open the same page while their analytics names
     * stay distinct.
     */
    override val resourceLink: Uri get() =
      Uri.parse("https://get.jalrirel.com/protectionprogram/brakes")
    override val titleRes: Int get() =
      R.string.brake_bleed_fluid_title
    override val subtextRes: Int get() =
      R.string.brake_bleed_fluid_subtext
    override val lowCostEstimate: Money get() =
      88.toMoney()
    override val highCostEstimate: Money get() =
      113.toMoney()
  }

  object Battery : DefaultCostStringRipOffListItem {
    override val engagementName: String get() = "batteries"
    override val resourceLink: Uri get() = Uri.parse("https://get.jalrirel.com/protectionprogram/battery")
    override val image: AndroidImage get() =
      AndroidImage.fromImageId(R.drawable.batteries)
    override val titleRes: Int get() =
      R.string.battery_title
    override val subtextRes: Int get() =
      R.string.battery_subtext
    override val lowCostEstimate: Money get() =
      200.toMoney()
    override val highCostEstimate: Money get() =
      300.toMoney()
  }

  object Multipoint : RipOffListItem {
    override val engagementName: String get() = "multiPointInspection"
    override val resourceLink: Uri get() =
      Uri.parse("https://get.jalrirel.com/protectionprogram/multi-point-inspection")
    override val image: AndroidImage get() =
      AndroidImage.fromImageId(R.drawable.multipoint_inspection)
    override val titleRes: Int get() =
      R.string.multipoint_title
    override val subtextRes: Int get() =
      R.string.multipoint_subtext

    /**
     * Quotes a single amount, 1000, instead of a range, so it overrides getCostString rather than
     * supplying estimates.
     */
    override fun getCostString(context: Context): String =
      context.resources.getString(R.string.could_cost_you_multipoint, 1000.toMoney().format())
  }

  object TransmissionFluid : DefaultCostStringRipOffListItem {
    override val engagementName: String get() = "transmissionFluid"
    override val image: AndroidImage get() =
      AndroidImage.fromImageId(R.drawable.transmission_fluid)
    override val resourceLink: Uri get() =
      Uri.parse("https://get.jalrirel.com/protectionprogram/transmission-fluid")
    override val titleRes: Int get() =
      R.string.transmission_fluid_title
    override val subtextRes: Int get() =
      R.string.transmission_fluid_subtext
    override val lowCostEstimate: Money get() =
      159.toMoney()
    override val highCostEstimate: Money get() =
      203.toMoney()
  }

  /**
   * Pairs the number with the currency of Locale.getDefault(), read on every call, so a locale
   * change while the app runs changes the currency of later values.
   */
  private fun Int.toMoney() = Money(
    this,
    Currency.getInstance(Locale.getDefault())
  )
}
