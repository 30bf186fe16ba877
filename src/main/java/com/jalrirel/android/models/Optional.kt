package com.jalrirel.android.models

/**
 * A container that may or may not contain a non-null value.
 */
sealed class Optional<T : Any> {

    class None<T: Any>: Optional<T>()

    data class Some<T: Any>(val value: T): Optional<T>()

    /**
     * AKA orNull()
     */
    val optionalValue: T? get() = when(this) {
        is None -> null
        is Some -> value
    }

    companion object {

        /**
         * A null input yields None; any non-null value yields Some.
         */
        fun <T: Any> of(value: T?) = when (value) {
            null -> None<T>()
            else -> Some(value)
        }

    }

}
