/*
 * Holds the animatable parts of a transform as final fields that the constructor sets once.
 * toContent returns null, so this model yields no Content of its own and its parts are read from
 * the fields directly.
 */
package app.lottie.values;

import com.airbnb.lottie.animation.content.Content;

import com.airbnb.lottie.model.layer.BaseLayer;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;

import com.airbnb.lottie.model.content.ContentModel;

import com.airbnb.lottie.model.animatable.AnimatablePointValue;

public final class AnimatableTransform implements ContentModel {
    public final AnimatablePointValue anchorPoint;
    public final AnimatableValue position;
    /**
     * Scale and opacity use KeyframeFactory, whose kind chooses the animator type, while the other
     * scalar parts use ScalarKeyframeFactory.
     */
    public final KeyframeFactory scale;
    public final ScalarKeyframeFactory rotation;
    public final KeyframeFactory opacity;
    public final ScalarKeyframeFactory skew;
    public final ScalarKeyframeFactory skewAngle;
    public final ScalarKeyframeFactory startOpacity;
    public final ScalarKeyframeFactory endOpacity;
    public boolean cached;

    /**
     * The no-argument form leaves every part null, so each field must be null-checked before use.
     */
    public AnimatableTransform() {
        this(null, null, null, null, null, null, null,
                null, null);
    }

    public AnimatableTransform(AnimatablePointValue anchorPoint, AnimatableValue position, KeyframeFactory scale,
                        ScalarKeyframeFactory rotation, KeyframeFactory opacity, ScalarKeyframeFactory skew,
                        ScalarKeyframeFactory skewAngle, ScalarKeyframeFactory startOpacity,
                        ScalarKeyframeFactory endOpacity) {
        // Both constructors start with cached set to false.
        this.cached = false;
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    @Override
    public final Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
        return null;
    }
}
