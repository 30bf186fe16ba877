/*
 * Exposes a fragment's context as a UserSetupActivity, or null when detached or hosted elsewhere.
 */
package com.jalrirel.android.usersetup.internal

import androidx.fragment.app.Fragment

internal inline val Fragment.userSetupActivity get() = context as? UserSetupActivity
