/*
 * Wraps a keyframe list, and the integer kind picks which animator createAnimator builds from it:
 * a scalar, point or shape animation, most of them with an extra int argument.
 */
package app.lottie.values;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import keyframe.ScalarKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;

import provider.KeyframeProvider;

public final class KeyframeFactory extends KeyframeProvider {
    public final int kind;

    public KeyframeFactory(List keyframes, int i) {
        // The provider's first argument is always 6 here, whatever kind is given.
        super(6, keyframes);
        kind = i;
    }

    @Override
    public final BaseKeyframeAnimation createAnimator() {
        return switch (kind) {
            case 0 -> new ScalarKeyframeAnimation((List) keyframes, 0);
            case 1 -> new PointKeyframeAnimation((List) keyframes, 0);
            case 2 -> new ScalarKeyframeAnimation((List) keyframes, 2);
            case 3 -> new PointKeyframeAnimation((List) keyframes, 1);
            case 4 -> new PointKeyframeAnimation((List) keyframes, 2);
            case 5 -> new ShapeKeyframeAnimation((List) keyframes);
            // Any kind outside 0 to 5, negatives included, falls back to a scalar animation built
            // with argument 3.
            default -> new ScalarKeyframeAnimation((List) keyframes, 3);
        };
    }
}
