/*
 * Carries a Mileage between activities as a Moshi-serialized JSON string stored under one private
 * key in the result arguments. toResultIntent builds an Intent through putMileageResponse, and
 * getMileageResponse reads the same key back from an ActivityResult. Both sides therefore need a
 * Moshi instance that handles Mileage the same way.
 */
@file:JvmName("ExtensionsKt")

package com.jalrirel.android.mileage.internal

import android.content.Intent

import androidx.activity.result.ActivityResult

import com.jalrirel.android.arguments.PrimitiveArgsBuilder
import com.jalrirel.android.arguments.addPrimitiveArgs
import com.jalrirel.android.extensions.getArgs
import com.jalrirel.android.mileage.Mileage
import com.jalrirel.android.serialization.deserialize
import com.jalrirel.android.serialization.serialize
import com.squareup.moshi.Moshi

fun ActivityResult.getMileageResponse(moshi: Moshi): Mileage? {
    // Returns null when the key is absent or its value is not a String.
    return (getArgs()[MILEAGE_RESULT_KEY] as? String)?.let {
        deserialize(moshi, it, Mileage::class.java)
    }
}

fun PrimitiveArgsBuilder.putMileageResponse(
    response: Mileage,
    moshi: Moshi
): PrimitiveArgsBuilder {
    return put(MILEAGE_RESULT_KEY, serialize(moshi, response, Mileage::class.java))
}

private const val MILEAGE_RESULT_KEY = "MILEAGE_RESULT_KEY"

fun Mileage.toResultIntent(moshi: Moshi): Intent {
    return Intent().addPrimitiveArgs {
        putMileageResponse(this@toResultIntent, moshi)
    }
}
