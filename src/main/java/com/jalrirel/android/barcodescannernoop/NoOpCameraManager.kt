/*
 * Camera manager implementation that has no members beyond the empty interface.
 */
package com.jalrirel.android.barcodescannernoop

import com.jalrirel.android.barcodescanner.CameraManager

class NoOpCameraManager : CameraManager
