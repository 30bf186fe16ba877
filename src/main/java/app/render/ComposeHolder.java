/*
 * Keeps shared static draw, cache and text-loader references and wraps two functions into a
 * CompositeRunner built with first argument 19.
 */
package app.render;

import app.compose.LambdaWrapper;
import androidx.compose.ui.graphics.vector.DrawCache;
import app.draw.DrawProvider;
import kotlin.jvm.functions.Function2;
import app.lang.TypeChecks;
import app.layout.RunnerDefaults;
import app.runner.CompositeRunner;
import app.textload.TextLoader;

import kotlin.jvm.functions.Function1;

public abstract class ComposeHolder {
    public static DrawProvider sharedProvider;
    public static DrawCache sharedCache;
    public static TextLoader sharedLoader;

    /**
     * function1 must pass the one-argument arity check before it is stored; function2 goes in
     * through a LambdaWrapper.
     */
    public static final CompositeRunner wrapWithLogger(Function1 function1, Function2 function2) {
        LambdaWrapper lambdaWrapper = new LambdaWrapper(function2);
        TypeChecks.beforeCastToArity(1, function1);
        CompositeRunner emptyRunner = RunnerDefaults.empty;
        return new CompositeRunner(19, lambdaWrapper, function1);
    }
}
