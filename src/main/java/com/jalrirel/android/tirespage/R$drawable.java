/*
 * Android drawable resource IDs used by the tires page, held as int constants that javac inlines
 * into reading code. The class is abstract and has no instance members, so it only holds these
 * values.
 */
package com.jalrirel.android.tirespage;

public abstract class R$drawable {

  public static final int add_circle_outline = 0x7f070077;

  public static final int canadian_penny_2 = 0x7f07009a;

  public static final int car_top = 0x7f07009c;

  public static final int euro_cent = 0x7f0700d2;

  public static final int ic_dollar_sign = 0x7f0700f3;

  public static final int pence = 0x7f070174;

  public static final int penny_aus = 0x7f070175;

  public static final int tire_wagon_wheel = 0x7f070197;

  public static final int us_penny = 0x7f07019e;

  public static final int warning_icon = 0x7f0701a3;
}
