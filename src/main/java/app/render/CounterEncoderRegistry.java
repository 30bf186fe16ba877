package app.render;

import app.encoder.EncoderInterface;
import app.proto.ProtoRegistry;

/**
 * Registers field numbers 1 to 3 for EncodedType when the class initializes. dispatch never
 * returns and always throws an EncodingException naming obj's type.
 */
public final class CounterEncoderRegistry implements EncoderInterface {
    public static final CounterEncoderRegistry INSTANCE = new CounterEncoderRegistry();

    static {
        ProtoRegistry.register(ProtoRegistry.createEntry(EncodedType.class, new EncoderField(1, EncodingPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.createEntry(EncodedType.class, new EncoderField(2, EncodingPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.createEntry(EncodedType.class, new EncoderField(3, EncodingPolicy.DEFAULT)));
    }

    @Override
    public final void dispatch(Object obj, Object obj2) {
        throw new com.google.firebase.encoders.EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
