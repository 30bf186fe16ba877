/*
 * Holds Android string resource IDs for the review and survey text as int constants, read by name
 * wherever that text is loaded.
 */
package com.jalrirel.android.review;

/**
 * Being abstract, it cannot be created with new, and it declares only static fields.
 */
public abstract class R$string {
   /**
    * Each field is a compile-time constant, so Java copies its value into every class that reads
    * it; changing a value here without recompiling those classes leaves them on the old one.
    */
   public static final int app_support = 2131755114;
   public static final int choose_as_many_that_resonate_for_you = 2131755236;
   public static final int continue_button = 2131755307;
   public static final int dismiss = 2131755352;
   public static final int feedback = 2131755514;
   public static final int how_could_we_improve = 2131755634;
   /**
    * The intent_survey entries pair a _title with a _description for each choice, while
    * intent_survey_thank_you has only a description.
    */
   public static final int intent_survey_buy_used_car_description = 2131755722;
   public static final int intent_survey_buy_used_car_title = 2131755723;
   public static final int intent_survey_clear_check_engine_lights_description = 2131755724;
   public static final int intent_survey_clear_check_engine_lights_title = 2131755725;
   public static final int intent_survey_diagnose_check_engine_lights_description = 2131755726;
   public static final int intent_survey_diagnose_check_engine_lights_title = 2131755727;
   public static final int intent_survey_diy_repairs_description = 2131755728;
   public static final int intent_survey_diy_repairs_title = 2131755729;
   public static final int intent_survey_save_money_description = 2131755730;
   public static final int intent_survey_save_money_title = 2131755731;
   public static final int intent_survey_thank_you_description = 2131755732;
   public static final int intent_survey_track_vehicle_maintenance_description = 2131755733;
   public static final int intent_survey_track_vehicle_maintenance_title = 2131755734;
   public static final int ok = 2131756231;
   public static final int please_tell_us_more = 2131756380;
   public static final int rating_prompt_negative = 2131756505;
   public static final int rating_prompt_positive = 2131756506;
   public static final int reviews_ask_for_external_review = 2131756587;
   public static final int reviews_bad_dialog_message = 2131756588;
   public static final int reviews_experience_dialog_message = 2131756589;
   public static final int submit_review = 2131756822;
   public static final int thank_you = 2131756865;
   public static final int type_your_feedback_here = 2131756915;
   public static final int what_do_you_plan_to_use_fixd_for = 2131757007;
}
