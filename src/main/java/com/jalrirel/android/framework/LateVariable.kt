/*
 * Holds a value that can be set later and streams each assignment to subscribers. A new subscriber
 * first gets the current value if one was ever set, then every later one.
 */
package com.jalrirel.android.framework

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import kotlin.reflect.KProperty

class LateVariable<T : Any> {
    constructor()
    constructor(initalValue: T) {
        value = initalValue
    }

    var value: T by LateInitVar()
    private val subject = PublishSubject.create<T>()
    private var loaded = false

    /**
     * Deferred so that loaded is checked when a subscriber arrives, not when asFlowable is called.
     */
    fun asFlowable(): Flowable<T> = Flowable.defer {
        val flowable = subject.toFlowable(BackpressureStrategy.LATEST)
        if (loaded) flowable.startWith(value) else flowable
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun complete() = subject.onComplete()

    @Suppress("MemberVisibilityCanBePrivate")
    inner class LateInitVar {
        private lateinit var _value: T

        // Reading before any assignment throws, since _value is lateinit.
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T = _value

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            _value = value
            subject.onNext(value)
            loaded = true
        }
    }

}
