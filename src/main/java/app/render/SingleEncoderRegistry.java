package app.render;

import app.encoder.EncoderInterface;
import app.proto.ProtoRegistry;

/**
 * Registers only field number 1 for EncodedType when the class loads. dispatch always throws
 * an EncodingException naming obj's type.
 */
public final class SingleEncoderRegistry implements EncoderInterface {
    public static final SingleEncoderRegistry INSTANCE = new SingleEncoderRegistry();

    static {
        ProtoRegistry.register(ProtoRegistry.createEntry(EncodedType.class, new EncoderField(1, EncodingPolicy.DEFAULT)));
    }

    @Override
    public final void dispatch(Object obj, Object obj2) {
        throw new com.google.firebase.encoders.EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
