/*
 * Start-event launcher contract with a default that forwards the event to a fixed set.
 */
package com.jalrirel.android

/**
 * Notifies every eager dependency when the application starts.
 */
interface EagerDependencyLauncher {
    fun onApplicationStart()

    class Default(
        private val eagerDependencies: Set<out EagerApplicationLifecycleBound>
    ) : EagerDependencyLauncher {
        override fun onApplicationStart() {
            // Runs in the set's iteration order; an empty set does nothing.
            eagerDependencies.forEach {
                it.onApplicationStarted()
            }
        }
    }
}
