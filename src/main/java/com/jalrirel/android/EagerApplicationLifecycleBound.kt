package com.jalrirel.android

/**
 * Singletons implementing this interface are notified by [EagerDependencyLauncher] when the
 * application starts.
 */
interface EagerApplicationLifecycleBound : ApplicationLifecycleBound
