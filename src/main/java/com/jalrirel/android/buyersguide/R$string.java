/*
 * Maps each string resource name to a fixed int id, which callers read by field name. A single
 * static initializer sets every field, and the first read of any field runs that initializer.
 * After class initialization, nothing in the class reads or changes the values. Names and values
 * are both kept in ascending order, but the values do not form a continuous range.
 */
package com.jalrirel.android.buyersguide;

/**
 * Abstract, so it cannot be instantiated; every member is static and is reached through the class
 * name.
 */
public abstract class R$string {
    /**
     * Each field is a blank final: it gets no value here and must be assigned exactly once in the
     * static block below, or the class does not compile. Because the value comes from that block
     * and not from a constant initializer, these fields are not compile-time constants. Java
     * therefore does not inline them into callers, and they cannot be used as case labels in a
     * switch statement.
     */
    public static final int ac_works;
    public static final int accessory_instructions_included;
    public static final int ago;
    public static final int all_gauges_work;
    public static final int areas_reviewed;
    public static final int battery_terminals_clean;
    public static final int body_panel_colors_match;
    public static final int buyers_guide_title;
    public static final int car_alarm_works;
    public static final int car_manual_present;
    public static final int change_vehicle;
    public static final int chassis_not_bent_or_cracked;
    public static final int codes_last_reset;
    public static final int codes_last_reset_explanation;
    public static final int condition;
    public static final int dismiss;
    public static final int doors_open_close_freely;
    public static final int error_loading_last_codes_reset_data;
    public static final int error_loading_mileage;
    public static final int error_loading_vehicle_name;
    public static final int exhaust_emissions_normal;
    public static final int fair;
    public static final int frame_holes_clean;
    public static final int free_of_body_scratches;
    public static final int functional_seat_belts;
    public static final int give_feedback;
    public static final int good;
    public static final int great;
    public static final int hazard_lights_work;
    public static final int headlights_brights_work;
    public static final int headlights_directionals_functional;
    public static final int heat_works;
    public static final int higher_than_average_mileage;
    public static final int inspection_checklist_subtitle;
    public static final int inspection_checklist_title;
    public static final int issue_forecast_title;
    public static final int loading_last_codes_reset_data;
    public static final int loading_mileage;
    public static final int loading_vehicle_name;
    public static final int locks_functional;
    public static final int lower_than_average_mileage;
    public static final int maintenance_timeline;
    public static final int no_clicking_or_clunking;
    public static final int no_codes_last_reset_data;
    public static final int no_codes_last_reset_data_scan;
    public static final int no_crumpling_inside_trunk;
    public static final int no_dashboard_warning_lights;
    public static final int no_fluid_or_oil_leaks;
    public static final int no_grinding_noises;
    public static final int no_heavy_air_freshener_scent;
    public static final int no_mileage;
    public static final int no_mileage_available;
    public static final int no_odors_while_running;
    public static final int no_resistance_in_steering;
    public static final int notice_rust_or_fresh_paint;
    public static final int oil_dip_stick_clean;
    public static final int oil_filler_neck_clean;
    public static final int owner_has_title;
    public static final int parking_brake_functional;
    public static final int power_windows_functional;
    public static final int premium_home_issue_forecast_subtitle;
    public static final int rate_buyers_guide_text;
    public static final int recalls_network_error;
    public static final int retry;
    public static final int scan_vehicle;
    public static final int seams_doors_fenders_aligned;
    public static final int seams_trunk_hood_aligned;
    public static final int seats_adjust_properly;
    public static final int seats_unworn_free_of_cracks;
    public static final int section_brakes;
    public static final int section_engine;
    public static final int section_exterior;
    public static final int section_interior;
    public static final int section_other;
    public static final int section_steering;
    public static final int section_tires;
    public static final int section_transmission;
    public static final int select_condition;
    public static final int select_from_your_vehicles;
    public static final int selection_required;
    public static final int service_repair_records_available;
    public static final int spare_tire_inflated;
    public static final int spare_tire_jack_lug_wrench;
    public static final int stereo_works;
    public static final int tap_condition;
    public static final int tires_free_of_cuts_bubbles_cracks;
    public static final int transmission_fluid_clean;
    public static final int transmission_no_slip_delay;
    public static final int tread_worn_evenly;
    public static final int trunk_opens_closes_freely;
    public static final int update_mileage;
    public static final int vehicle_does_not_drift;
    public static final int vehicle_required_for_feature;
    public static final int vehicle_stable_no_shaking;
    public static final int vehicle_steers_straight_when_braking;
    public static final int vehicle_value;
    public static final int view_vehicle_value;
    public static final int wheels_do_not_lock_with_antilock;
    public static final int windshield_free_of_cracks;
    public static final int wiper_fluid_dispenses;
    /**
     * The declarations end here, and the static block below has exactly one assignment for each
     * field declared above.
     */
    public static final int wipers_functional;

    static {
        // Assignments follow the same alphabetical order as the declarations, and the values rise
        // with that order, from 2131755042 here to 2131757028 for wipers_functional. Keep a new
        // entry in its sorted place in both lists so that the two lists stay easy to compare.
        ac_works = 2131755042;
        accessory_instructions_included = 2131755043;
        ago = 2131755090;
        all_gauges_work = 2131755101;
        areas_reviewed = 2131755118;
        battery_terminals_clean = 2131755130;
        body_panel_colors_match = 2131755148;
        buyers_guide_title = 2131755172;
        car_alarm_works = 2131755203;
        car_manual_present = 2131755204;
        change_vehicle = 2131755226;
        chassis_not_bent_or_cracked = 2131755230;
        codes_last_reset = 2131755249;
        codes_last_reset_explanation = 2131755250;
        condition = 2131755276;
        dismiss = 2131755352;
        doors_open_close_freely = 2131755363;
        // The three error_loading_* ids happen to be consecutive, 2131755469 to 2131755471, but
        // nothing in this class relies on that adjacency or derives one id from another.
        error_loading_last_codes_reset_data = 2131755469;
        error_loading_mileage = 2131755470;
        error_loading_vehicle_name = 2131755471;
        exhaust_emissions_normal = 2131755490;
        // fair, good and great are separate ids, not ranked levels: their numeric order,
        // 2131755508 < 2131755599 < 2131755607, simply follows the alphabet, so comparing these
        // ids says nothing about rank.
        fair = 2131755508;
        frame_holes_clean = 2131755571;
        free_of_body_scratches = 2131755573;
        functional_seat_belts = 2131755577;
        give_feedback = 2131755593;
        good = 2131755599;
        great = 2131755607;
        hazard_lights_work = 2131755614;
        headlights_brights_work = 2131755615;
        headlights_directionals_functional = 2131755616;
        heat_works = 2131755617;
        higher_than_average_mileage = 2131755631;
        inspection_checklist_subtitle = 2131755716;
        inspection_checklist_title = 2131755717;
        issue_forecast_title = 2131755750;
        loading_last_codes_reset_data = 2131755791;
        loading_mileage = 2131755794;
        loading_vehicle_name = 2131755800;
        locks_functional = 2131755805;
        lower_than_average_mileage = 2131755843;
        maintenance_timeline = 2131755923;
        // The jump from maintenance_timeline at 2131755923 to no_clicking_or_clunking at
        // 2131756115 shows that the values are sparse; the numbers between them belong to no field
        // of this class.
        no_clicking_or_clunking = 2131756115;
        no_codes_last_reset_data = 2131756117;
        no_codes_last_reset_data_scan = 2131756118;
        no_crumpling_inside_trunk = 2131756120;
        no_dashboard_warning_lights = 2131756121;
        no_fluid_or_oil_leaks = 2131756144;
        no_grinding_noises = 2131756146;
        no_heavy_air_freshener_scent = 2131756147;
        // Every name has its own id, even when two names differ only by a suffix, as no_mileage
        // (2131756153) and no_mileage_available (2131756154) show.
        no_mileage = 2131756153;
        no_mileage_available = 2131756154;
        no_odors_while_running = 2131756155;
        no_resistance_in_steering = 2131756161;
        notice_rust_or_fresh_paint = 2131756186;
        oil_dip_stick_clean = 2131756223;
        oil_filler_neck_clean = 2131756224;
        owner_has_title = 2131756250;
        parking_brake_functional = 2131756255;
        power_windows_functional = 2131756395;
        premium_home_issue_forecast_subtitle = 2131756419;
        rate_buyers_guide_text = 2131756495;
        recalls_network_error = 2131756521;
        retry = 2131756576;
        scan_vehicle = 2131756640;
        seams_doors_fenders_aligned = 2131756649;
        seams_trunk_hood_aligned = 2131756650;
        seats_adjust_properly = 2131756658;
        seats_unworn_free_of_cracks = 2131756659;
        section_brakes = 2131756668;
        section_engine = 2131756669;
        section_exterior = 2131756670;
        // Gaps occur even inside one name group: section_exterior is 2131756670 and
        // section_interior is 2131756672, and no field here has 2131756671. Section ids must
        // therefore be read by name and never computed by adding an offset.
        section_interior = 2131756672;
        section_other = 2131756673;
        section_steering = 2131756674;
        section_tires = 2131756675;
        section_transmission = 2131756676;
        select_condition = 2131756699;
        select_from_your_vehicles = 2131756705;
        selection_required = 2131756716;
        service_repair_records_available = 2131756750;
        spare_tire_inflated = 2131756795;
        spare_tire_jack_lug_wrench = 2131756796;
        stereo_works = 2131756813;
        tap_condition = 2131756840;
        tires_free_of_cuts_bubbles_cracks = 2131756889;
        transmission_fluid_clean = 2131756903;
        transmission_no_slip_delay = 2131756904;
        tread_worn_evenly = 2131756906;
        trunk_opens_closes_freely = 2131756908;
        update_mileage = 2131756930;
        vehicle_does_not_drift = 2131756948;
        vehicle_required_for_feature = 2131756961;
        vehicle_stable_no_shaking = 2131756962;
        vehicle_steers_straight_when_braking = 2131756963;
        vehicle_value = 2131756964;
        view_vehicle_value = 2131756980;
        wheels_do_not_lock_with_antilock = 2131757013;
        windshield_free_of_cracks = 2131757017;
        wiper_fluid_dispenses = 2131757020;
        // wipers_functional holds the largest value in the class, 2131757028. A field added after
        // it must also be assigned inside this block, because the static block is the only place
        // where the blank finals can be set.
        wipers_functional = 2131757028;
    }
}
