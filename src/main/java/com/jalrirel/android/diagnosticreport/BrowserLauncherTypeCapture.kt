/*
 * Subclassing Kodein's TypeReference keeps BrowserLauncher readable at runtime for binding
 * lookups.
 */
package com.jalrirel.android.diagnosticreport

import com.jalrirel.android.utils.BrowserLauncher
import org.kodein.type.TypeReference

public class BrowserLauncherTypeCapture : TypeReference<BrowserLauncher>()
