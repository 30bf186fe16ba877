/*
 * Forces a `Lazy` to initialise when the observed lifecycle reaches `onCreate`.
 */
package com.jalrirel.android.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class OnCreateLazyInitLifecycleObserver(private val lazy: Lazy<*>) : DefaultLifecycleObserver {

  override fun onCreate(owner: LifecycleOwner) = lazy.value.let {}
}
