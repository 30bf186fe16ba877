/*
 * AbTest implementation that only holds the given key and variant list.
 */
package com.jalrirel.android.abtest.internal

import com.jalrirel.android.abtest.AbTest

class SimpleAbTest(
    override val key: String,
    override val variants: List<AbTest.Variant>
): AbTest
