/*
 * Camera manager contract that declares no members of its own.
 */
package com.jalrirel.android.barcodescanner

interface CameraManager
