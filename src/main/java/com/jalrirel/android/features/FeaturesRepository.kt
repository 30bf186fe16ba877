/*
 * Gives read access to a current Features value without exposing how it is obtained.
 */
package com.jalrirel.android.features

interface FeaturesRepository {
    val cachedFeatures: Features
}
