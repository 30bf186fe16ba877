/*
 * Performance data for one event that adds the network calls made during it to the fields
 * inherited from PerformanceInfo. The private constructors mean it can only be created through
 * newBuilder().withNetworkCalls(...).build().
 */
package io.embrace.android.embracesdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

final class EventPerformanceInfo extends PerformanceInfo {

    /**
     * A list of network calls that were made during this event.
     */
    @SerializedName("nr")
    private final List<NetworkCallV2> networkCalls;

    private EventPerformanceInfo(EventPerformanceInfo.Builder builder) {
        super(builder);
        // The builder's list reference is kept as is, not copied, and it is null if
        // withNetworkCalls was never called.
        this.networkCalls = builder.networkCalls;
    }

    public static EventPerformanceInfo.Builder newBuilder() {
        return new EventPerformanceInfo.Builder();
    }

    public static class Builder extends PerformanceInfo.Builder {
        private List<NetworkCallV2> networkCalls;

        private Builder() {
        }

        public EventPerformanceInfo build() {
            return new EventPerformanceInfo(this);
        }

        public EventPerformanceInfo.Builder withNetworkCalls(
            List<NetworkCallV2> networkCalls) {
            // Returns this same builder so calls can be chained.
            this.networkCalls = networkCalls;
            return this;
        }
    }
}
