/*
 * Holds integer resource ids for strings as compile-time constants; Java copies static final
 * values like these into every class that reads them at compile time, so a changed id here only
 * takes effect in those classes once they are recompiled too.
 */
package com.jalrirel.android.vehiclevalue;

/**
 * Abstract with only static fields, so it cannot be instantiated directly and its ids are always
 * read statically.
 */
public abstract class R$string {
    public static final int error_while_retrieving_valuation_for_this_vehicle = 2131755478;
    public static final int explanation_of_estimate = 2131755501;
    public static final int fair = 2131755508;
    public static final int fixd_mechanic_hotline = 2131755560;
    public static final int get_instant_carvana_quote = 2131755588;
    public static final int good = 2131755599;
    public static final int great = 2131755607;
    public static final int how_do_i_know_the_condition = 2131755635;
    public static final int minor_cosmetic_damage_or_mechanical_issues = 2131755992;
    public static final int no_cosmetic_defects_and_excellent_mechanical_condition = 2131756119;
    public static final int no_mileage = 2131756153;
    public static final int no_valuation_found_for_this_vehicle = 2131756175;
    public static final int no_valuation_international_market = 2131756176;
    public static final int of_cars = 2131756219;
    public static final int private_party_estimate_trade_in_value_is_generally_lower = 2131756442;
    public static final int private_party_market_value = 2131756443;
    public static final int rate_vehicle_value_text = 2131756503;
    public static final int rate_vehicle_value_title = 2131756504;
    public static final int retry = 2131756576;
    public static final int selling_your_vehicle = 2131756723;
    public static final int some_cosmetic_defects_and_no_major_mechanical_issues = 2131756785;
    public static final int talk_to_a_car_selling_expert = 2131756836;
    public static final int update_mileage = 2131756930;
    /**
     * Shares its name with R$drawable.vehicle_value but holds a different id, so the enclosing
     * class, not the field name, decides whether a string or a drawable is meant.
     */
    public static final int vehicle_value = 2131756964;
    public static final int view_vehicle_value = 2131756980;
    public static final int vin_copied = 2131756982;
    public static final int your_car_is_valued_at = 2131757041;
}
