// Stand-in for Kodein's Compose-for-Android `localDI()` (kodein-di-framework-compose-android, which
// no registry serves): the composition's DI is the application's container, as the library gives it
// when no DI is provided in the composition.
package org.kodein.di.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import org.kodein.di.DI
import org.kodein.di.DIAware

@Composable
fun localDI(): DI = (LocalContext.current.applicationContext as DIAware).di
