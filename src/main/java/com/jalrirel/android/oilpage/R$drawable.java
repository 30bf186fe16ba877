/*
 * Holds integer ids for five drawables in the oil page package, as static final constants that
 * callers inline.
 */
package com.jalrirel.android.oilpage;

public abstract class R$drawable {

	public static final int emissions_precheck = 2131165390;

	public static final int ic_dollar_sign = 2131165427;

	public static final int oil_header_icon = 2131165547;

	public static final int oil_leak_icon = 2131165549;

	public static final int wrench_icon = 2131165607;
}
