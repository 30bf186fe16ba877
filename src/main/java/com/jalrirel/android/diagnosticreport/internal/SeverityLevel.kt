/*
 * Three-step severity scale; toTotalSeverityLevel finds the worst level present by checking
 * membership, not by comparing ordinals.
 */
package com.jalrirel.android.diagnosticreport.internal

internal enum class SeverityLevel {
    LOW,
    MEDIUM,
    HIGH
}
