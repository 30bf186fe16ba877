/*
 * Holds one int constant for the share-scan-report string in this package.
 */
package com.jalrirel.android.scanpdf;

public abstract class R$string {
  public static final int share_scan_report=2131756777;
}
