/*
 * Combines two separately keyframed scalar channels into one animatable value. createAnimator
 * builds an animator from each channel and hands both to a SplitDimensionPathKeyframeAnimation.
 * The pair is static only when both channels are static.
 */
package app.lottie.values;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

public final class AnimatableSplitDimensionPath implements AnimatableValue {

    public final ScalarKeyframeFactory xValue;
    public final ScalarKeyframeFactory yValue;

    public AnimatableSplitDimensionPath(ScalarKeyframeFactory xValue, ScalarKeyframeFactory yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public final BaseKeyframeAnimation createAnimator() {
        return new SplitDimensionPathKeyframeAnimation(
                this.xValue.createAnimator(), this.yValue.createAnimator());
    }

    @Override
    public final List getKeyframes() {
        // The pair has no single keyframe list, so its keyframes are reached only through the two
        // channel fields.
        throw new UnsupportedOperationException(
                "Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return xValue.isStatic() && yValue.isStatic();
    }
}
