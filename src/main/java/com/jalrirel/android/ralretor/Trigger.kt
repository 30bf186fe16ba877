package com.jalrirel.android.ralretor

/**
 * A trigger owned by this view model (`by Trigger()`): made on first use, closed with the owner's
 * composite disposable. A Unit trigger is fired with `trigger()`, any other with `trigger(value)`.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
inline fun <reified T> TriggerOwner.Trigger(): Lazy<Triggerable<T>> = lazy {
    val trigger = if (T::class == Unit::class) BaseTrigger.Trigger0() else BaseTrigger.Trigger1<T>()
    compositeDisposable.addTrigger(trigger)
    trigger as Triggerable<T>
}
