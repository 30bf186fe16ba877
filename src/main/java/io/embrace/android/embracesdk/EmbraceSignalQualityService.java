/*
 * Watches signal strength through the telephony phone-state callback, keeps a throttled
 * timestamped history of readings, and relays connection quality to its own listeners. It
 * subscribes to the connection class service and forwards each known quality that service reports.
 * When that service reports UNKNOWN, it substitutes a quality mapped from the latest signal level.
 * While that substitute is in use, signal changes alone can push new qualities to listeners.
 * Listening starts on foreground or when config turns it on, and stops on background, close or
 * when config turns it off. The memory cleaner empties the reading history.
 */
package io.embrace.android.embracesdk;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import io.embrace.android.embracesdk.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.NavigableMap;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArraySet;

import java9.util.stream.StreamSupport;

/**
 * A {@link SignalQualityService} implementation that estimates the current {@link
 * ConnectionQuality} based on the user's signal quality when connection quality can't be estimated
 * based solely on the bandwidth provided by the {@link ConnectionClassService}.
 */
final class EmbraceSignalQualityService extends PhoneStateListener implements
    SignalQualityService, ConnectionQualityListener,
    MemoryCleanerListener {

    private final Set<ConnectionQualityListener> listeners;
    /**
     * Latest level from SignalStrengthUtils. Levels 1 to 4 map to POOR through EXCELLENT, and any
     * other value maps to UNKNOWN.
     */
    private volatile int signalLevel;
    private volatile ConnectionQuality lastQuality;
    /**
     * True while the reported quality comes from signal level rather than bandwidth. It starts
     * true so signal readings can drive quality before any bandwidth result exists.
     */
    private volatile boolean estimatedQuality;
    private volatile int lastBandwidth;
    /**
     * Tracks whether listen has succeeded, so registration and deregistration are not repeated.
     */
    private volatile boolean signalStrengthListening;
    /**
     * A concurrent sorted map, because the telephony callback writes to it while the query and
     * cleaner methods read or clear it.
     */
    private final NavigableMap<Long, SignalStrength> signalStrength;
    private final TelephonyManager telephonyManager;
    private final ConfigService configService;
    private final SignalStrengthUtils signalStrengthUtils;

    /**
     * The minimum time between storage of signal strength values.
     */
    private final static long MIN_TIME_BETWEEN_SAMPLES = 10 * 1000L;


    /**
     * The classService registration near the end calls back into onConnectionQualityChange before
     * the constructor returns. For that reason, the fields and the listener set are initialised
     * first.
     */
    public EmbraceSignalQualityService(Context context,
                                       ConfigService configService,
                                       ActivityService activityService,
                                       ConnectionClassService classService,
                                       MemoryCleanerService memoryCleanerService) {
        listeners = new CopyOnWriteArraySet<>();
        signalLevel = 0;
        lastQuality = ConnectionQuality.UNKNOWN;
        estimatedQuality = true;
        lastBandwidth = 0;
        signalStrength = new ConcurrentSkipListMap<>();
        signalStrengthListening = false;
        Preconditions.checkNotNull(context, "context must not be null");
        // getSystemService can return null. The register and deregister helpers check for that,
        // and signal collection is then simply skipped.
        telephonyManager = (TelephonyManager) context
            .getSystemService(Context.TELEPHONY_SERVICE);
        this.configService = Preconditions.checkNotNull(configService,
            "configService must not be null");
        Preconditions.checkNotNull(classService, "connectionClassService must not be null");
        signalStrengthUtils = new SignalStrengthUtils(context);

        // Start service
        configService.addListener(this);
        activityService.addListener(this);
        classService.addListener(this);

        // Register the memory cleaner
        Preconditions.checkNotNull(memoryCleanerService).addListener(this);
    }

    private void deregisterPhoneStateListener() {
        // Does nothing unless a registration succeeded earlier.
        if (telephonyManager != null && signalStrengthListening) {
            try {
                telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
                // The flag is cleared only after listen succeeds. If it throws, the flag stays
                // true and a later call will try again.
                signalStrengthListening = false;
            } catch (Exception exc) {
                EmbraceLogger.logDebug("Failed to deregister signal strength listener", exc);
            }
        }
    }

    private void registerPhoneStateListener() {
        // Registration also requires the config to allow signal strength collection, so
        // foregrounding does not start listening when it is off.
        if (telephonyManager != null && configService.getConfig().getSignalStrengthEnabled()) {
            if (!signalStrengthListening) {
                try {
                    telephonyManager.listen(this, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                    signalStrengthListening = true;
                } catch (Exception exc) {
                    EmbraceLogger.logDebug("Failed to register signal strength listener", exc);
                }
            }
        }
    }


    @Override
    public void addListener(ConnectionQualityListener listener) {
        this.listeners.add(listener);
        try {
            // A new listener immediately receives the last quality and bandwidth relayed, with the
            // same value as previous and current.
            listener.onConnectionQualityChange(lastQuality, lastQuality, lastBandwidth);
        } catch (Exception exc) {
            EmbraceLogger.logDebug("Failed to notify ConnectionQualityListener", exc);
        }
    }

    @Override
    public void close() {
        EmbraceLogger.logDebug("Stopping EmbraceSignalQualityService");
        deregisterPhoneStateListener();
    }

    @Override
    public ConnectionQuality getEstimatedConnectionQuality() {
        // signal levels range from 0 (none) to 4 (excellent)
        switch (signalLevel) {
            case 1:
                return ConnectionQuality.POOR;
            case 2:
                return ConnectionQuality.MODERATE;
            case 3:
                return ConnectionQuality.GOOD;
            case 4:
                return ConnectionQuality.EXCELLENT;
            default:
                return ConnectionQuality.UNKNOWN;
        }
    }

    @Override
    public void onBackground() {
        EmbraceLogger.logDebug(
            "Pausing signal strength collection as app going to background");
        deregisterPhoneStateListener();
    }

    @Override
    public void onConfigChange(Config before, Config after) {
        // Acts only when the enabled flag actually flips between the two configs.
        if (!before.getSignalStrengthEnabled().equals(after.getSignalStrengthEnabled())) {
            if (after.getSignalStrengthEnabled()) {
                registerPhoneStateListener();
                EmbraceLogger.logDebug("Starting signal strength listener as config was changed");
            } else {
                deregisterPhoneStateListener();
                EmbraceLogger.logDebug("Stopping signal strength listener as config was changed");
            }
        }
    }

    @Override
    public void onConnectionQualityChange(ConnectionQuality previous, ConnectionQuality current,
                                          int bandwidth) {
        // Bandwidth gave no verdict, so the signal-based estimate is used instead. If the signal
        // level is also unknown, nothing is forwarded and lastQuality stays as it was.
        if (current.equals(ConnectionQuality.UNKNOWN)) {
            ConnectionQuality estimatedQuality = getEstimatedConnectionQuality();
            if (estimatedQuality != ConnectionQuality.UNKNOWN) {
                // previous here is the connection class service's previous value, not lastQuality.
                notifyListeners(previous, estimatedQuality, bandwidth);
                lastQuality = estimatedQuality;
                this.estimatedQuality = true;
            }
        } else {
            // A real bandwidth quality takes over, and later signal changes stop notifying until
            // bandwidth reports UNKNOWN again.
            estimatedQuality = false;
            notifyListeners(previous, current, bandwidth);
            lastQuality = current;
        }
        // Bandwidth is stored even when nothing was forwarded, so new listeners later receive it.
        this.lastBandwidth = bandwidth;
    }

    @Override
    public void onForeground(boolean coldStart, long startTime) {
        EmbraceLogger.logDebug("Resuming signal strength collection as app in foreground");
        registerPhoneStateListener();
    }

    @Override
    public void onSignalStrengthsChanged(android.telephony.SignalStrength signalStrength) {
        long timestamp = System.currentTimeMillis();
        // Stores at most one reading per 10 seconds. For example, readings at 0 s, 4 s and 11 s
        // store only the ones at 0 s and 11 s. The level below is still updated on every reading.
        if (EmbraceSignalQualityService.this.signalStrength.isEmpty() ||
            timestamp - EmbraceSignalQualityService.this.signalStrength.lastKey() >=
                MIN_TIME_BETWEEN_SAMPLES) {
            SignalStrength collected = SignalStrength.of(signalStrength);
            EmbraceSignalQualityService.this.signalStrength.put(timestamp, collected);
        }

        signalLevel = signalStrengthUtils.getLevel(signalStrength);
        // A level of 0 is ignored, so a missing reading does not downgrade quality to UNKNOWN.
        // Signal-only changes report a bandwidth of 0.
        if (estimatedQuality && signalLevel != 0) {
            ConnectionQuality estimatedQuality = getEstimatedConnectionQuality();
            if (!estimatedQuality.equals(EmbraceSignalQualityService.this.lastQuality)) {
                notifyListeners(lastQuality, estimatedQuality, 0);
                lastQuality = estimatedQuality;
            }
        }
    }

    private void notifyListeners(final ConnectionQuality previous, final ConnectionQuality current,
                                 final int bandwidth) {
        StreamSupport.stream(listeners)
            .forEach(listener -> {
                try {
                    listener.onConnectionQualityChange(previous, current, bandwidth);
                } catch (Exception exc) {
                    EmbraceLogger.logDebug("Failed to notify ConnectionQualityListener", exc);
                }
            });
    }

    @Override
    public void cleanCollections() {
        // clean the collected signal strengths
        signalStrength.clear();
    }

    @Override
    public List<SignalStrength> getSignalMeasurements(long startTime, long endTime) {
        // Returns a new list of the readings timestamped from startTime inclusive to endTime
        // exclusive.
        ArrayList<SignalStrength> list = new ArrayList<>(
            signalStrength.subMap(startTime, endTime).values());
        return list;
    }

    @Override
    public void removeListener(ConnectionQualityListener listener) {
        this.listeners.remove(listener);
    }
}
