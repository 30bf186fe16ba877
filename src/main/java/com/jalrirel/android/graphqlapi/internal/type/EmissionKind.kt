package com.jalrirel.android.graphqlapi.internal.type

import com.apollographql.apollo.api.EnumType

enum class EmissionKind(
  /**
   * The [rawValue] property holds the string the GraphQL
   * server sent us. This is useful in the case the GraphQL server returns an enum value
   * that is not defined in the schema used to generate this client. Switching on an enum
   * will return UNKNOWN__ in this case. In this case, check the rawValue to find the field's true
   * value.
   */
  public val rawValue: kotlin.String,
) {
  components("components"),
  fuel_system("fuel_system"),
  misfire("misfire"),
  egr_system("egr_system"),
  oxygen_sensor_heater("oxygen_sensor_heater"),
  oxygen_sensor("oxygen_sensor"),
  /**
   * This spelling must match the server's string exactly, since lookup compares raw values.
   */
  ac_refridgerant("ac_refridgerant"),
  secondary_air_system("secondary_air_system"),
  evap_system("evap_system"),
  heated_catalyst("heated_catalyst"),
  catalyst("catalyst"),
  egr_and_vvt("egr_and_vvt"),
  pm_filter_mon("pm_filter_mon"),
  exhaust_gas_sensor("exhaust_gas_sensor"),
  boost_pressure("boost_pressure"),
  nox_scr_mon("nox_scr_mon"),
  nmhc_catalyst("nmhc_catalyst"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  companion object {
    /**
     * Holds the 17 schema names, excluding UNKNOWN__; adding a constant means adding it here too.
     */
    public val type: EnumType = EnumType("EmissionKind", listOf("components", "fuel_system",
        "misfire", "egr_system", "oxygen_sensor_heater", "oxygen_sensor", "ac_refridgerant",
        "secondary_air_system", "evap_system", "heated_catalyst", "catalyst", "egr_and_vvt",
        "pm_filter_mon", "exhaust_gas_sensor", "boost_pressure", "nox_scr_mon", "nmhc_catalyst"))

    /**
     * Case-sensitive exact match: "misfire" gives misfire, but "Misfire" gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: kotlin.String): EmissionKind = entries.firstOrNull { it.rawValue ==
        rawValue } ?: EmissionKind.UNKNOWN__
  }
}
