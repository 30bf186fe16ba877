/*
 * Turns response sizes and durations into a rolling bandwidth average, classifies that average as
 * a ConnectionQuality, records each change by time and pushes it to registered listeners.
 * logBandwidth drops small or zero-duration samples and folds the rest into the average under a
 * shared lock. It classifies after two samples while quality is still UNKNOWN, and after every
 * fifth sample, when it also resets the average. getQualityIntervals reads the same map under the
 * same lock to rebuild time spans between recorded changes. The memory cleaner clears only the
 * listener set, not the recorded history.
 */
package io.embrace.android.embracesdk;

import io.embrace.android.embracesdk.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArraySet;

import java9.util.stream.StreamSupport;

/**
 * Service that monitors the user's connection quality based on the bandwidth samples
 * reported to {@link ConnectionClassService#logBandwidth(long, long)}.
 */
final class EmbraceConnectionClassService implements ConnectionClassService,
    MemoryCleanerListener {

    /**
     * While quality is still UNKNOWN, a first classification happens as soon as the sample count
     * reaches this value.
     */
    private static final int MINIMUM_SAMPLES_THRESHOLD = 2;
    /**
     * Sample count at which the window is classified and then reset to zero.
     */
    private static final int MINIMUM_SAMPLES_CONNECTION_CHANGE = 5;
    /**
     * Responses with a content length below this are ignored as too small to measure.
     */
    private static final long MINIMUM_CONTENT_LENGTH = 5000;
    private static final int MINIMUM_BANDWIDTH = 10;
    /**
     * Averages below 150 are POOR, below 550 MODERATE, below 2000 GOOD, and anything higher
     * EXCELLENT.
     */
    private static final int POOR_BANDWIDTH = 150;
    private static final int MODERATE_BANDWIDTH = 550;
    private static final int GOOD_BANDWIDTH = 2000;

    private volatile ConnectionQuality connectionQuality;
    private volatile int currentBandwidthSampling;
    private volatile int numberOfSamples;
    private final Object lock = new Object();

    private final Set<ConnectionQualityListener> listeners;

    /**
     * Keys are the wall-clock times of each quality change, and values are the quality and
     * bandwidth then in force. It is sorted so it can be sliced by time, and it is only touched
     * under lock.
     */
    private final NavigableMap<Long, ConnectionStat> qualityIntervals;

    public EmbraceConnectionClassService(MemoryCleanerService memoryCleanerService) {
        connectionQuality = ConnectionQuality.UNKNOWN;
        currentBandwidthSampling = 0;
        numberOfSamples = 0;
        listeners = new CopyOnWriteArraySet<>();
        qualityIntervals = new TreeMap<>();

        // Register the memory cleaner
        Preconditions.checkNotNull(memoryCleanerService).addListener(this);
    }

    @Override
    public void addListener(ConnectionQualityListener listener) {
        listeners.add(listener);

        try {
            // A new listener is told the current quality at once, with the same value as previous
            // and current.
            listener.onConnectionQualityChange(connectionQuality, connectionQuality, currentBandwidthSampling);
        } catch (Exception exc) {
            EmbraceLogger.logDebug("Failed to notify ConnectionQualityListener", exc);
        }
    }

    @Override
    public List<ConnectionQualityInterval> getQualityIntervals(long startTime, long endTime) {
        synchronized (lock) {
            List<ConnectionQualityInterval> intervals = new ArrayList<>();

            // The entry before startTime is the quality already in force when the window
            // opens. An entry at exactly startTime is added by the subMap loop below.
            Map.Entry<Long, ConnectionStat> floor = qualityIntervals.floorEntry(startTime);
            // Example: changes recorded at 100 and 300, queried for 200 to 400. The floor is 100,
            // below 200, and the ceiling is 300, giving 100 to 300. The loop then adds 300 to 400,
            // so the first interval may start before startTime.
            if (floor != null && floor.getKey() < startTime) {
                Long ceiling = qualityIntervals.ceilingKey(startTime);
                ConnectionStat value = floor.getValue();
                ConnectionQualityInterval interval = new ConnectionQualityInterval(floor.getKey(),
                    ceiling != null ? ceiling : endTime, value.connectionQuality,
                    value.bandwidth);
                intervals.add(interval);
            }

            // subMap includes startTime and excludes endTime.
            Map<Long, ConnectionStat> intermediate = qualityIntervals.subMap(startTime, endTime);
            for (Map.Entry<Long, ConnectionStat> entry : intermediate.entrySet()) {
                long startTimestamp = entry.getKey();
                // The next key is looked up in the whole map, so an interval can end after
                // endTime; endTime is used only when no later change exists.
                Long endTimestamp = qualityIntervals.higherKey(startTimestamp);
                ConnectionStat value = entry.getValue();
                ConnectionQualityInterval interval;
                if (endTimestamp == null) {
                    interval = new ConnectionQualityInterval(startTimestamp, endTime,
                        value.connectionQuality,
                        value.bandwidth);
                } else {
                    interval = new ConnectionQualityInterval(startTimestamp, endTimestamp,
                        value.connectionQuality,
                        value.bandwidth);
                }
                intervals.add(interval);
            }

            return intervals;
        }
    }

    @Override
    public void logBandwidth(long contentLength, long milliSecond) {
        // A non-positive duration is rejected here, which also keeps the division below from
        // dividing by zero.
        if (contentLength < MINIMUM_CONTENT_LENGTH || milliSecond <= 0) {
            return;
        }

        // Computed as contentLength * 8 / milliSecond; for example, 10000 over 100 ms gives 800,
        // which would classify as GOOD.
        double bandwidthBPS = (contentLength * 1.0) / milliSecond * 8;
        // filter out samples that are too low
        if (bandwidthBPS < MINIMUM_BANDWIDTH) {
            return;
        }


        synchronized (lock) {
            // Calculate a rolling average based on the current bandwidth
            currentBandwidthSampling = (int) ((currentBandwidthSampling * numberOfSamples
                + bandwidthBPS) / (numberOfSamples + 1));
            numberOfSamples++;

            // Evaluate if we need to reevaluate the connectionQuality
            boolean immediate =
                connectionQuality == ConnectionQuality.UNKNOWN && numberOfSamples == MINIMUM_SAMPLES_THRESHOLD;
            if (numberOfSamples == MINIMUM_SAMPLES_CONNECTION_CHANGE || immediate) {
                ConnectionQuality previous = connectionQuality;
                // Captured before the reset below, so the recorded and notified bandwidth is the
                // average that produced this classification.
                int currentBandwidth = currentBandwidthSampling;
                if (currentBandwidthSampling <= 0) {
                    connectionQuality = ConnectionQuality.UNKNOWN;
                } else if (currentBandwidthSampling < POOR_BANDWIDTH) {
                    connectionQuality = ConnectionQuality.POOR;
                } else if (currentBandwidthSampling < MODERATE_BANDWIDTH) {
                    connectionQuality = ConnectionQuality.MODERATE;
                } else if (currentBandwidthSampling < GOOD_BANDWIDTH) {
                    connectionQuality = ConnectionQuality.GOOD;
                } else if (currentBandwidthSampling >= GOOD_BANDWIDTH) {
                    connectionQuality = ConnectionQuality.EXCELLENT;
                }
                // Only the fifth-sample evaluation starts a fresh window; the early evaluation
                // keeps accumulating.
                if (numberOfSamples == MINIMUM_SAMPLES_CONNECTION_CHANGE) {
                    currentBandwidthSampling = 0;
                    numberOfSamples = 0;
                }
                // Only real changes are stored and announced, and listeners are called while lock
                // is still held.
                if (connectionQuality != previous) {
                    qualityIntervals.put(System.currentTimeMillis(),
                        new ConnectionStat(connectionQuality, currentBandwidth));
                    EmbraceLogger.logDebug("Connection quality change to " + connectionQuality);
                    notifyListeners(previous, connectionQuality, currentBandwidth);
                }
            }
        }
    }

    private void notifyListeners(final ConnectionQuality previous, final ConnectionQuality current,
                                 final int bandwidth) {
        // Each listener's exception is caught and logged, so one failing listener does not stop
        // the others from being notified.
        StreamSupport.stream(listeners).forEach(listener -> {
            try {
                listener.onConnectionQualityChange(previous, current, bandwidth);
            } catch (Exception exc) {
                EmbraceLogger.logDebug("Failed to notify ConnectionQualityListener", exc);
            }
        });
    }

    @Override
    public void cleanCollections() {
        // clean the listeners
        listeners.clear();
    }

    @Override
    public void removeListener(ConnectionQualityListener listener) {
        listeners.remove(listener);
    }

    /**
     * Immutable pair of quality and bandwidth stored as each value of qualityIntervals.
     */
    public class ConnectionStat {
        private final ConnectionQuality connectionQuality;
        private final int bandwidth;

        private ConnectionStat(ConnectionQuality connectionQuality, int bandwidth) {
            this.connectionQuality = connectionQuality;
            this.bandwidth = bandwidth;
        }
    }
}
