/*
 * Holds a value that may be set later and replays the latest one to Flowable subscribers.
 * Assigning value goes through the LateInitVar delegate, which stores it, pushes it into a
 * BehaviorSubject and marks it loaded. complete ends every stream.
 */
package com.jalrirel.android.ralretor

import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.reflect.KProperty

internal class LateVariable<T: Any> {
    private var loaded = false
    private val subject = BehaviorSubject.create<T>()
    var value: T by LateInitVar()

    constructor()

    constructor(initial: T) {
        value = initial
    }
    fun complete() {
        subject.onComplete()
    }
    fun asFlowable(): Flowable<T> = Flowable.defer {
        var flowable = subject.toFlowable(BackpressureStrategy.LATEST)
        // A completed BehaviorSubject holds no value, so late subscribers get the stored value and
        // then completion.
        if(loaded && !subject.hasValue()) {
            flowable = flowable.startWithItem(value)
        }
        flowable
    }

    inner class LateInitVar {
        private lateinit var _value : T
        /**
         * Reading before the first assignment throws, because _value is lateinit.
         */
        operator fun getValue(thisRef: Any?, property: KProperty<*>): T = _value
        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            _value = value
            subject.onNext(value)
            loaded = true
        }
    }

}
