package app.render;

import app.encoder.EncoderInterface;
import app.proto.ProtoRegistry;

/**
 * Registers field numbers 1 and 2 for EncodedType on class load. dispatch always throws an
 * EncodingException naming obj's type.
 */
public final class MetricEncoderRegistry implements EncoderInterface {
    public static final MetricEncoderRegistry INSTANCE = new MetricEncoderRegistry();

    static {
        ProtoRegistry.register(ProtoRegistry.createEntry(EncodedType.class, new EncoderField(1, EncodingPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.createEntry(EncodedType.class, new EncoderField(2, EncodingPolicy.DEFAULT)));
    }

    @Override
    public final void dispatch(Object obj, Object obj2) {
        throw new com.google.firebase.encoders.EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
