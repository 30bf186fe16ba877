/*
 * Base class for a Store that persists one value under a key and uses initialValue when nothing is
 * stored under it.
 */
package com.jalrirel.android.store

import com.jalrirel.android.framework.LateVariable
import com.jalrirel.android.serialization.persistance.PersistenceService

@Suppress("unused")
abstract class DefaultValuePersistingStore<T: Any> (
    private val key: String,
    private val tClass: Class<T>,
    private val persistenceService: PersistenceService,
    private val initialValue: T
) : Store<T> {
    /**
     * Read lazily on first access, so persistence is queried once per instance.
     */
    private val variable: LateVariable<T> by lazy {
        LateVariable(persistenceService.getSingle(key, tClass) ?: initialValue)
    }

    final override fun getCurrentValue(): T =
        variable.value

    /**
     * Writes to persistence before updating the cached value.
     */
    override fun setValue(value: T) {
        persistenceService
            .setSingle(key, value, tClass)

        variable.value = value
    }
}
