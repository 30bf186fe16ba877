/*
 * Three-constant enum; declaration order fixes ordinals DEALER 0, LOCAL_SHOP 1, DIY 2.
 */
package com.jalrirel.android.diagnosticreport.internal

enum class DiyLevel {
    DEALER,
    LOCAL_SHOP,
    DIY
}
