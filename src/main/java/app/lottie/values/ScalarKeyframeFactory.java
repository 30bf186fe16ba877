/*
 * Keyframe provider whose createAnimator always builds a ScalarKeyframeAnimation with argument 1.
 * The stored keyframes must be a List, or the cast fails.
 */
package app.lottie.values;

import java.util.List;

import keyframe.ScalarKeyframeAnimation;

import provider.KeyframeProvider;

public final class ScalarKeyframeFactory extends KeyframeProvider {
    public ScalarKeyframeFactory(int kind, Object keyframes) {
        super(kind, keyframes);
    }

    @Override
    public final ScalarKeyframeAnimation createAnimator() {
        return new ScalarKeyframeAnimation((List) keyframes, 1);
    }
}
