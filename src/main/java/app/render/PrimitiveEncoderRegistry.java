package app.render;

import app.encoder.EncoderInterface;
import app.proto.ProtoRegistry;

/**
 * Singleton whose class load registers field numbers 1 to 3 for EncodedType. dispatch never
 * returns normally and always throws an EncodingException naming obj's type.
 */
public final class PrimitiveEncoderRegistry implements EncoderInterface {
    public static final PrimitiveEncoderRegistry INSTANCE = new PrimitiveEncoderRegistry();

    static {
        // These run once, when the class is initialized, such as on first access to INSTANCE.
        ProtoRegistry.register(ProtoRegistry.createEntry(EncodedType.class, new EncoderField(1, EncodingPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.createEntry(EncodedType.class, new EncoderField(2, EncodingPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.createEntry(EncodedType.class, new EncoderField(3, EncodingPolicy.DEFAULT)));
    }

    @Override
    public final void dispatch(Object obj, Object obj2) {
        throw new com.google.firebase.encoders.EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
