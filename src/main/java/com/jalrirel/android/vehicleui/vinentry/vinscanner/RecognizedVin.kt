package com.jalrirel.android.vehicleui.vinentry.vinscanner

import android.graphics.Rect

/**
 * Holds an instance of a recognized VIN and the Rect it came from
 *
 * @property text VIN
 * @property boundingBox Box surrounding the text
 */
data class RecognizedVin(val text: String, val boundingBox: Rect?)
