/*
 * A state holder that its owner can update and finally complete.
 */
package com.jalrirel.android.framework.viewmodel

interface StatefulViewModel<S>: Stateful<S> {

    fun setState(state: S)
    fun closeState()

}
