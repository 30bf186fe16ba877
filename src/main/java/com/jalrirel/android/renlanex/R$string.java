/*
 * Lists string resource ids for the incident and record history text: section and detail titles,
 * field labels, empty-state and loading messages, and single words such as yes, no and unknown.
 * The fields are compile-time constants that Java inlines into the classes that read them, so a
 * changed value only reaches classes compiled after the change. The ids rise in step with the
 * alphabetical order of the names.
 */
package com.jalrirel.android.renlanex;

public abstract class R$string
{
    /**
     * The leading underscore is needed because a Java identifier cannot begin with a digit.
     */
    public static final int _1_issue_reported = 2131755008;
    public static final int accident_details_title = 2131755044;
    public static final int accident_report_title = 2131755045;
    public static final int air_bags_deployed = 2131755097;
    public static final int brand_code = 2131755155;
    public static final int brand_title = 2131755156;
    /**
     * The seven brander_ labels sit on consecutive ids, from brander_city through brander_type.
     */
    public static final int brander_city = 2131755157;
    public static final int brander_code = 2131755158;
    public static final int brander_email = 2131755159;
    public static final int brander_name = 2131755160;
    public static final int brander_phone = 2131755161;
    public static final int brander_state = 2131755162;
    public static final int brander_type = 2131755163;
    /**
     * Record kinds come in title pairs. check and jsi pair a details title with a record title,
     * accident, salvage and theft pair it with a report title, and title pairs title_details_title
     * with title_record.
     */
    public static final int check_details_title = 2131755233;
    public static final int check_record_title = 2131755234;
    public static final int city = 2131755237;
    public static final int clean_incident_history = 2131755238;
    public static final int crash_location = 2131755318;
    public static final int current = 2131755322;
    public static final int damage_type = 2131755328;
    public static final int date = 2131755335;
    public static final int date_of_recovery = 2131755336;
    public static final int download_latest_report = 2131755364;
    public static final int estimate_date = 2131755481;
    public static final int estimate_location = 2131755482;
    public static final int estimate_time = 2131755483;
    public static final int estimated_damage = 2131755484;
    public static final int estimated_repair_cost = 2131755485;
    public static final int estimated_retail_value = 2131755486;
    public static final int estimated_speed = 2131755487;
    public static final int estimated_vehicle_damage = 2131755488;
    public static final int give_feedback = 2131755593;
    public static final int highlights = 2131755632;
    public static final int impact_area = 2131755662;
    public static final int impact_point = 2131755663;
    public static final int incident_history = 2131755667;
    public static final int insurance_company = 2131755720;
    public static final int intended_for_export = 2131755721;
    public static final int issues_reported = 2131755758;
    public static final int jsi_details_title = 2131755761;
    public static final int jsi_record_title = 2131755762;
    public static final int keys_present = 2131755765;
    public static final int license_state = 2131755778;
    public static final int light_condition = 2131755779;
    public static final int listing_price = 2131755782;
    public static final int loading_records = 2131755796;
    public static final int loading_report = 2131755797;
    public static final int location = 2131755802;
    public static final int loss_type = 2131755840;
    public static final int manner_of_collision = 2131755930;
    public static final int meter = 2131755965;
    public static final int meter_unit = 2131755966;
    public static final int mileage = 2131755967;
    /**
     * The minor, moderate and severe severity descriptions use the same level names as the three
     * severity bar drawables in R$drawable.
     */
    public static final int minor_severity_description = 2131755994;
    public static final int moderate_severity_description = 2131756002;
    public static final int most_damaged_area = 2131756012;
    public static final int network_error_message = 2131756095;
    public static final int no = 2131756108;
    /**
     * Most no_ entries name a record kind that also has an x_..._found plural in R$plurals.
     * no_incident_history_found and no_ownership_history have no plural of that form.
     */
    public static final int no_accident_records_found = 2131756109;
    public static final int no_check_records_found = 2131756114;
    public static final int no_incident_history_found = 2131756148;
    public static final int no_issues_reported = 2131756151;
    public static final int no_jsi_records_found = 2131756152;
    public static final int no_ownership_history = 2131756156;
    public static final int no_sale_records_found = 2131756162;
    public static final int no_salvage_records_found = 2131756163;
    public static final int no_theft_records_found = 2131756171;
    public static final int no_title_records_found = 2131756174;
    public static final int object_struck = 2131756188;
    public static final int odometer_reading = 2131756218;
    public static final int owner_history_title = 2131756251;
    public static final int primary_damage = 2131756438;
    public static final int rate_incident_history_text = 2131756498;
    public static final int record_type = 2131756525;
    public static final int retry = 2131756576;
    public static final int reveal_your_vehicle_s_history = 2131756577;
    public static final int sale = 2131756593;
    public static final int salvage_details_title = 2131756594;
    public static final int salvage_report_title = 2131756595;
    public static final int second_impact_point = 2131756660;
    public static final int secondary_damage = 2131756667;
    /**
     * The seller_ and source_ groups both cover city, name and state. seller_ adds type and zip,
     * and source_ adds phone, website and zip.
     */
    public static final int seller_city = 2131756717;
    public static final int seller_name = 2131756718;
    public static final int seller_state = 2131756719;
    public static final int seller_type = 2131756720;
    public static final int seller_zip = 2131756721;
    public static final int severe_severity_description = 2131756774;
    public static final int source_city = 2131756789;
    public static final int source_name = 2131756790;
    public static final int source_phone = 2131756791;
    public static final int source_state = 2131756792;
    public static final int source_website = 2131756793;
    public static final int source_zip = 2131756794;
    public static final int speed_limit = 2131756797;
    public static final int state = 2131756803;
    public static final int state_province = 2131756807;
    public static final int street_address = 2131756820;
    /**
     * The six theft_ entries run on consecutive ids, from theft_date to theft_status.
     */
    public static final int theft_date = 2131756871;
    public static final int theft_details_title = 2131756872;
    public static final int theft_report_title = 2131756873;
    public static final int theft_reported_date = 2131756874;
    public static final int theft_reported_state = 2131756875;
    public static final int theft_status = 2131756876;
    public static final int title_details_title = 2131756894;
    public static final int title_record = 2131756895;
    public static final int unknown = 2131756921;
    public static final int vehicle_color = 2131756942;
    public static final int vehicle_disposition = 2131756947;
    public static final int vehicle_mileage = 2131756959;
    public static final int vehicle_year = 2131756965;
    public static final int view_full_report_breakdown = 2131756971;
    public static final int view_incident_history = 2131756974;
    /**
     * vin falls between view_incident_history and yes because the ids follow name order, not
     * topic.
     */
    public static final int vin = 2131756981;
    public static final int yes = 2131757034;
}
