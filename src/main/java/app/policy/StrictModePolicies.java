package app.policy;

import android.os.StrictMode;

/**
 * Helpers for configuring StrictMode VM policies.
 */
public abstract class StrictModePolicies {

    /**
     * Stops StrictMode from flagging unsafe intent launches. The same builder is returned so calls
     * can be chained.
     */
    public static StrictMode.VmPolicy.Builder allowUnsafeIntents(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
