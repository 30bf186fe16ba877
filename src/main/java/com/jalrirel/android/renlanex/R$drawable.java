/*
 * Keeps the drawable resource ids for an incident history icon and three severity bar images as
 * compile-time constants that callers inline.
 */
package com.jalrirel.android.renlanex;

public abstract class R$drawable
{
    public static final int alt_incident_history_icon = 2131165308;
    public static final int minor_severity_bar = 2131165490;
    public static final int moderate_severity_bar = 2131165492;
    public static final int severe_severity_bar = 2131165582;
}
