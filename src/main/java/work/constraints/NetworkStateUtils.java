/*
 * Reads the device's current connectivity into a NetworkState snapshot and holds a shared,
 * prefixed log tag for network tracking, set once when the class loads.
 */
package work.constraints;

import androidx.work.Logger;
import androidx.work.impl.constraints.NetworkState;
import kotlin.jvm.internal.Intrinsics;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public abstract class NetworkStateUtils {

    static {
        // Runs once when the class is first used; reading TAG from another class triggers it.
        String tag = Logger.tagWithPrefix("NetworkStateTracker");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"NetworkStateTracker\")");
        TAG = tag;
    }

    public static final String TAG;

    /**
     * Connected and not-roaming come from the active NetworkInfo, validated from the active
     * network's capabilities, and metered from the manager; the fifth value is always false.
     */
    public static final NetworkState getActiveNetworkState(ConnectivityManager connectivityManager) {
        boolean hasValidatedCapability;
        Intrinsics.checkNotNullParameter(connectivityManager, "<this>");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isNotRoaming = true;
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        boolean isValidated = false;
        // A SecurityException while reading capabilities is logged and leaves isValidated false,
        // and the snapshot is still returned.
        try {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (networkCapabilities != null) {
                // 16 is NET_CAPABILITY_VALIDATED
                hasValidatedCapability = networkCapabilities.hasCapability(16);
            } else {
                hasValidatedCapability = false;
            }
            isValidated = hasValidatedCapability;
        } catch (SecurityException e) {
            Logger.get().error(TAG, "Unable to validate active network", e);
        }
        boolean isActiveNetworkMetered = connectivityManager.isActiveNetworkMetered();
        // A missing active NetworkInfo counts as roaming, so isNotRoaming becomes false as well as
        // isConnected.
        if (activeNetworkInfo == null || activeNetworkInfo.isRoaming()) {
            isNotRoaming = false;
        }
        return new NetworkState(isConnected, isValidated, isActiveNetworkMetered, isNotRoaming, false);
    }
}
