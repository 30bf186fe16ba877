package com.jalrirel.android.componentlibrary;

import Q0.Z_2;
import Q0.b0_2;

import gd.m_2;

import w1.t_2;

/**
 * Four-argument gesture callback. On every call, it passes the bounds and state captured here
 * through to the transform, together with the per-event values.
 */
public final class PinchToZoomViewFunction4 implements m_2
{
    public final float minScale;
    public final float maxScale;
    public final t_2 inputScope;
    public final float density;
    public final Z_2 scaleState;
    public final Z_2 offsetXState;
    public final Z_2 offsetYState;
    public final b0_2 zoomState;

    public PinchToZoomViewFunction4(float minScale, float maxScale, t_2 inputScope, float density, Z_2 scaleState, Z_2 offsetXState, Z_2 offsetYState, b0_2 zoomState) {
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
        // throws NullPointerException. centroid and pan must be k1.b_2.
        return PinchToZoomViewKt$PinchToZoomView$1$1.invoke$applyPinchTransform(this.minScale, this.maxScale, this.inputScope, this.density, this.scaleState, this.offsetXState, this.offsetYState, this.zoomState, (k1.b_2)centroid, (k1.b_2)pan, ((Float)zoom).floatValue(), ((Float)rotation).floatValue());
    }
}
