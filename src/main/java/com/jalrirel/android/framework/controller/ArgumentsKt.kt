/*
 * Extension functions that turn Bundles and JSONObjects into Arguments and gather the combined
 * arguments of an Activity or Fragment.
 */
package com.jalrirel.android.framework.controller

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import org.json.JSONObject

fun emptyArguments() = Arguments(emptyMap())

/**
 * Bundle.get gives null for null-valued keys, and mapNotNull drops those entries because Arguments
 * holds only non-null values.
 */
fun Bundle.toArguments() = Arguments(
        keySet().mapNotNull { key -> get(key)?.let { key to it } }.toMap()
)

/**
 * JSONObject.NULL values are non-null objects, so they are kept.
 */
fun JSONObject.toArguments() = Arguments(
        keys().iterator().asSequence().toList().mapNotNull { key ->
            get(key)?.let { key to it }
        }.toMap()
)

fun Activity.getArguments(): Arguments = intent.extras?.toArguments() ?: emptyArguments()

fun Intent.addArguments(arguments: Arguments) = apply { arguments.addToIntent(this) }

/**
 * Activity extras come first, then fragment arguments from the outermost parent down to this
 * fragment, so the innermost fragment wins on duplicate keys.
 */
fun Fragment.getAllArguments(): Arguments = requireActivity().getArguments() + parentFragmentArguments(this)

private fun parentFragmentArguments(fragment: Fragment): Arguments =
        (fragment.parentFragment?.let { parentFragmentArguments(it) } ?: emptyArguments()) +
                (fragment.arguments?.toArguments() ?: emptyArguments())
