/*
 * Integer identifiers of the ownership calculator's string resources: titles, error messages, a
 * retry label and links to buying and selling tips. Callers pass them to a string lookup instead
 * of showing the numbers.
 */
package com.jalrirel.android.ownershipcalculator;

public abstract class R$string {
    public static final int buying_tips = 2131755174;
    public static final int cost_breakdown = 2131755311;
    public static final int cost_over_time = 2131755314;
    public static final int error_while_loading_list_of_vehicles = 2131755475;
    public static final int error_while_loading_selected_vehicle = 2131755476;
    public static final int error_while_retrieving_ownership_costs_for_this_vehicle = 2131755477;
    public static final int learn_more = 2131755771;
    public static final int learn_more_about_buying_a_car = 2131755772;
    public static final int learn_more_about_selling_a_car = 2131755774;
    public static final int ownership_calculator = 2131756253;
    /**
     * This value equals retry in the premium sell module's string table, so both constants name
     * one shared resource.
     */
    public static final int retry = 2131756576;
    public static final int see_vehicle_value = 2131756683;
    public static final int select_from_your_vehicles = 2131756705;
    public static final int selected_vehicle = 2131756715;
    public static final int selling_tips = 2131756722;
    public static final int tap_to_select_another_vehicle = 2131756849;
    public static final int total = 2131756899;
    public static final int total_cost_by_year = 2131756900;
}
