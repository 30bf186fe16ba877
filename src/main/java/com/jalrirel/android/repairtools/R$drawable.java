/*
 * Drawable resource IDs for repair tools, as compile-time ints listed by name with values rising
 * in the same order.
 */
package com.jalrirel.android.repairtools;

public abstract class R$drawable {
    public static final int ai_mechanic_icon = 2131165306;
    public static final int cfc_cost_icon = 2131165345;
    public static final int fmh_icon = 2131165403;
    public static final int ic_fixd_inspect = 2131165431;
    public static final int icon_dash_light_library = 2131165447;
    public static final int operating_hours_icon = 2131165550;
    /**
     * review_woman1 also names a field in R$string with another value, so the class prefix decides
     * which resource is fetched.
     */
    public static final int review_woman1 = 2131165573;
    public static final int wrench_icon = 2131165607;
}
