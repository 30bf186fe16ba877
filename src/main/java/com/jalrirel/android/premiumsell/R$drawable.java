/*
 * Integer identifiers of the premium sell module's drawable resources, such as feature icons, a
 * colon image and images named for reviews, referenced through Android drawable lookups.
 */
package com.jalrirel.android.premiumsell;

/**
 * Only static final int fields with constant initialisers, so callers compile the values inline,
 * and the class is abstract so no instance is made.
 */
public abstract class R$drawable {
    public static final int ai_mechanic_icon = 2131165306;
    public static final int colon = 2131165349;
    public static final int customer_care_icon = 2131165377;
    public static final int emissions_precheck = 2131165390;
    public static final int fixd_mechanic_hotline_icon = 2131165400;
    public static final int incident_history_icon = 2131165448;
    public static final int issue_commonality_icon = 2131165450;
    public static final int issue_forecast = 2131165451;
    public static final int review_man1 = 2131165571;
    public static final int review_man2 = 2131165572;
    public static final int review_woman1 = 2131165573;
    public static final int review_woman2 = 2131165574;
    public static final int review_woman3 = 2131165575;
    public static final int wrench_icon = 2131165607;
}
