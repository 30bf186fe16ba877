/*
 * Two-level rating of vehicle mileage: LOW or HIGH.
 */
package com.jalrirel.android.buyersguide.components

enum class MileageRating {
    LOW,
    HIGH
}
