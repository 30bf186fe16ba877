/*
 * Empty abstract subclass of ViewCommandArgs that adds no fields or methods.
 */
package app.integration;

import commands.ViewCommandArgs;

public abstract class AbstractBaseOne extends ViewCommandArgs {
}
