/*
 * Shared feature descriptors: each one pairs a name with a long value, and each array wraps a
 * single descriptor for code that takes features as an array.
 */
package app.ipc;

public abstract class TelemetryFeatureConstants {
    public static final features.EncodingPolicy clientTelemetryFeature = new features.EncodingPolicy("CLIENT_TELEMETRY", 1L);
    public static final features.EncodingPolicy[] clientTelemetryFeatures = {clientTelemetryFeature};
    public static final features.EncodingPolicy moduleInstallFeature = new features.EncodingPolicy("moduleinstall", 7L);
    public static final features.EncodingPolicy[] moduleInstallFeatures = {moduleInstallFeature};
}
