/*
 * Wraps NavHost with fixed horizontal slide transitions, passing the controller, start route and
 * graph builder through unchanged.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/**
 * NavHost whose destinations slide in and out horizontally: forward navigation slides left, back navigation slides right.
 */
@Composable
fun SlidingNavHost(
    navController: NavHostController,
    startDestination: String,
    builder: NavGraphBuilder.() -> Unit
) {
    // Navigating forward uses enter and exit, which both slide toward the left: the new screen
    // comes in from the right while the old one leaves to the left. Popping uses the two pop
    // transitions, which slide toward the right and so reverse that motion. Each of the four
    // transitions is a 300 ms tween.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(300))
        },
        exitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(300))
        },
        popEnterTransition = {
            slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(300))
        },
        popExitTransition = {
            slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(300))
        },
        builder = builder
    )
}
