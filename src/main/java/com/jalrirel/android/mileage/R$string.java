/*
 * Maps string resource names in the mileage package to integer ids. Being static final literals,
 * they are inlined into calling classes. The retry, submit and your_mileage ids equal those in the
 * sibling packages.
 */
package com.jalrirel.android.mileage;

public abstract class R$string {

	public static final int enter_this_vehicle_s_current_mileage = 2131755459;

	public static final int error_retrieving_vehicle_information = 2131755473;

	public static final int mileage_update_invalid_number_warning = 2131755988;

	public static final int mileage_update_mileage_too_large = 2131755989;

	public static final int network_error_message = 2131756095;

	public static final int retry = 2131756576;

	public static final int submit = 2131756821;

	public static final int update_mileage = 2131756930;

	public static final int your_mileage = 2131757042;
}
