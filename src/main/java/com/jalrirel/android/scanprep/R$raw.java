/*
 * Holds a single int constant for the pulse_solid raw resource.
 */
package com.jalrirel.android.scanprep;

public abstract class R$raw {
  public static final int pulse_solid=2131689488;
}
