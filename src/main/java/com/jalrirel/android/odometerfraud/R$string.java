/*
 * Maps string resource names for the odometer fraud package to integer ids. Each is a static final
 * literal, so javac inlines it into classes that read it, and those classes keep the old number
 * until they are recompiled. The abstract modifier blocks instantiation, and the class carries
 * only static fields.
 */
package com.jalrirel.android.odometerfraud;

public abstract class R$string {

	public static final int discrepancy_detected = 2131755351;

	/**
	 * Same value as in the mileage package, so both classes name one resource and a change to it
	 * shows in both.
	 */
	public static final int enter_this_vehicle_s_current_mileage = 2131755459;

	public static final int fraud_detected_title = 2131755572;

	public static final int investigate_odometer = 2131755745;

	public static final int logbook = 2131755830;

	public static final int mechanic_hotline_title = 2131755962;

	public static final int network_other_error_message = 2131756097;

	public static final int no_discrepancy_detected = 2131756125;

	public static final int no_fraud_detected_title = 2131756145;

	public static final int odometer_fraud_dealer_purchase_advice = 2131756190;

	public static final int odometer_fraud_inspector = 2131756191;

	public static final int odometer_fraud_legal_resale_title = 2131756192;

	public static final int odometer_fraud_recent_purchase_advice = 2131756193;

	public static final int odometer_fraud_resale_disclosure = 2131756194;

	public static final int odometer_fraud_results = 2131756195;

	/**
	 * The three root-cause ids are consecutive, in the same order as their numeric suffixes.
	 */
	public static final int odometer_fraud_root_cause1 = 2131756196;

	public static final int odometer_fraud_root_cause2 = 2131756197;

	public static final int odometer_fraud_root_cause3 = 2131756198;

	/**
	 * Steps 1, 2, 3, 5 and 6 each have additional, description and title ids, but step 4 has only
	 * a title. So there is no description or additional constant for step 4 to look up here.
	 */
	public static final int odometer_fraud_step1_additional = 2131756199;

	public static final int odometer_fraud_step1_description = 2131756200;

	public static final int odometer_fraud_step1_title = 2131756201;

	public static final int odometer_fraud_step2_additional = 2131756202;

	public static final int odometer_fraud_step2_description = 2131756203;

	public static final int odometer_fraud_step2_title = 2131756204;

	public static final int odometer_fraud_step3_additional = 2131756205;

	public static final int odometer_fraud_step3_description = 2131756206;

	public static final int odometer_fraud_step3_title = 2131756207;

	public static final int odometer_fraud_step4_title = 2131756208;

	public static final int odometer_fraud_step5_additional = 2131756209;

	public static final int odometer_fraud_step5_description = 2131756210;

	public static final int odometer_fraud_step5_title = 2131756211;

	public static final int odometer_fraud_step6_additional = 2131756212;

	public static final int odometer_fraud_step6_description = 2131756213;

	public static final int odometer_fraud_step6_title = 2131756214;

	public static final int odometer_fraud_what_means_description = 2131756216;

	public static final int odometer_fraud_what_means_title = 2131756217;

	public static final int previous_fixd_scans = 2131756436;

	public static final int previous_mileage = 2131756437;

	/**
	 * retry and your_mileage reuse the ids of the mileage package; retry also matches oilpage, so
	 * editing either resource affects every package that reads it.
	 */
	public static final int retry = 2131756576;

	public static final int schedule_service = 2131756645;

	public static final int unknown_error = 2131756922;

	public static final int user_entered_mileage = 2131756938;

	public static final int vehicle_history_report = 2131756949;

	public static final int your_mileage = 2131757042;
}
