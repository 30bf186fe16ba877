/*
 * Contract for values that build keyframe animators and report keyframes and staticness.
 */
package app.lottie.values;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public interface AnimatableValue {
    BaseKeyframeAnimation createAnimator();

    List getKeyframes();

    boolean isStatic();
}
