/*
 * Marker interface with no members, implemented by the verifier classes such as ScanVehicle and
 * EnterMileage.
 */
package com.jalrirel.android.accountprogress.internal.verifier

internal interface ProgressVerifier
