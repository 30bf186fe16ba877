// Stand-in for Kodein's Compose-for-Android helpers (org.kodein.di:kodein-di-framework-compose-android,
// which no registry serves): the members the app calls, doing what the library does. The container
// given to withDI, else the application's (a DIAware application, as Kodein's closestDI finds it).
package org.kodein.di.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import org.kodein.di.DI
import org.kodein.di.DIAware

val LocalDI = compositionLocalOf<DI?> { null }

@Composable
fun localDI(): DI = LocalDI.current ?: (LocalContext.current.applicationContext as DIAware).di

@Composable
fun withDI(di: DI, content: @Composable () -> Unit) = CompositionLocalProvider(LocalDI provides di, content = content)
