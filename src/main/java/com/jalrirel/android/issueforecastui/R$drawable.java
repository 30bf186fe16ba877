/*
 * Holds three drawable resource identifiers as compile-time int constants, read only by name.
 */
package com.jalrirel.android.issueforecastui;

public abstract class R$drawable {
  public static final int caution_circle_red = 2131165343;
  
  public static final int caution_circle_yellow = 2131165344;
  
  public static final int issue_forecast = 2131165451;
}
