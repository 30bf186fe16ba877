/*
 * Prefixes keys: order("name" to ASC) gives order[name]; a duplicate key keeps its last pair.
 */
@file:JvmName("OrderParamKt")

package com.jalrirel.android.api.models

fun order(vararg pairs: Pair<String, Order>): OrderParam =
    pairs
        .map { (key, order) -> "order[$key]" to order }
        .toMap()
        .let { OrderParam(it) }
