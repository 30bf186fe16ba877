/*
 * Packages a pinch-transform callback: scale limits, a pointer input scope, a density value and
 * four Compose states are captured at construction, and each call forwards them with the four
 * gesture values to applyPinchTransform.
 */
package com.jalrirel.android.componentlibrary;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function4;

import androidx.compose.ui.input.pointer.PointerInputScope;

/**
 * Implements the raw Function4 type, so invoke takes four Object values and only the casts inside
 * invoke enforce their types.
 */
public final class PinchToZoomViewFunction4 implements Function4
{
    public final float minScale;
    public final float maxScale;
    public final PointerInputScope inputScope;
    public final float density;
    public final MutableFloatState scaleState;
    public final MutableFloatState offsetXState;
    public final MutableFloatState offsetYState;
    public final MutableState zoomState;

    /**
     * The scale and both offset states share the type MutableFloatState, so swapping them still
     * compiles but mixes up the states; keep the order scale, offsetX, offsetY.
     */
    public PinchToZoomViewFunction4(float minScale, float maxScale, PointerInputScope inputScope, float density, MutableFloatState scaleState, MutableFloatState offsetXState, MutableFloatState offsetYState, MutableState zoomState) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.inputScope = inputScope;
        this.density = density;
        this.scaleState = scaleState;
        this.offsetXState = offsetXState;
        this.offsetYState = offsetYState;
        this.zoomState = zoomState;
    }

    @Override
    public final Object invoke(Object centroid, Object pan, Object zoom, Object rotation) {
        // zoom and rotation arrive boxed and are unboxed with floatValue, so a null in either
        // throws NullPointerException. centroid and pan must be androidx.compose.ui.geometry.Offset.
        return PinchToZoomViewKt$PinchToZoomView$1$1.invoke$applyPinchTransform(this.minScale, this.maxScale, this.inputScope, this.density, this.scaleState, this.offsetXState, this.offsetYState, this.zoomState, (androidx.compose.ui.geometry.Offset)centroid, (androidx.compose.ui.geometry.Offset)pan, ((Float)zoom).floatValue(), ((Float)rotation).floatValue());
    }
}
