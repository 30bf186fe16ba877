/*
 * Holds int constants named after drawable entries for the diagnostic report, such as module icons
 * and service icons.
 */
package com.jalrirel.android.diagnosticreport;

public abstract class R$drawable
{
    public static final int ai_mechanic_icon = 2131165306;
    public static final int cfc_cost_icon = 2131165345;
    /**
     * commonality1 through commonality4 take four consecutive values, one apart, in name order.
     */
    public static final int commonality1 = 2131165369;
    public static final int commonality2 = 2131165370;
    public static final int commonality3 = 2131165371;
    public static final int commonality4 = 2131165372;
    public static final int console_icon = 2131165374;
    public static final int emissions_precheck = 2131165390;
    public static final int fixd_mechanic_hotline_icon = 2131165400;
    /**
     * The ic_ constants share names with the abs, airbag, body_control_module, engine, tpms and
     * transmission string constants in this package; ic_labor has no such match.
     */
    public static final int ic_abs = 2131165414;
    public static final int ic_airbag = 2131165415;
    public static final int ic_body_control_module = 2131165417;
    public static final int ic_engine = 2131165428;
    public static final int ic_labor = 2131165433;
    public static final int ic_tpms = 2131165445;
    public static final int ic_transmission = 2131165446;
    public static final int schedule_service_icon = 2131165577;
    public static final int wrench_icon = 2131165607;
}
