/*
 * Base class for a Store holding an optional value persisted under a key, with a stream of that
 * value. The key is read lazily on first access and cached in a LateVariable.
 */
package com.jalrirel.android.store

import com.jalrirel.android.framework.LateVariable
import com.jalrirel.android.models.Optional
import com.jalrirel.android.serialization.persistance.PersistenceService

import io.reactivex.Flowable

abstract class PersistingStore<T: Any> (
    private val key: String,
    private val tClass: Class<T>,
    private val persistenceService: PersistenceService
) : Store<Optional<T>> {
    private val variable: LateVariable<Optional<T>> by lazy {
        LateVariable(Optional.of(persistenceService.getSingle(key, tClass)))
    }

    final override fun getCurrentValue(): Optional<T> =
        variable.value

    /**
     * Comes from the cached LateVariable; persistence isn't read again.
     */
    val valueStream: Flowable<Optional<T>>
        get() = variable
            .asFlowable()

    /**
     * Passes value.optionalValue to setOptionalSingle, then updates the cache that feeds
     * valueStream.
     */
    override fun setValue(value: Optional<T>) {
        persistenceService
            .setOptionalSingle(key, value.optionalValue, tClass)

        variable.value = value
    }
}
