/*
 * Holds a singleton and, on first use of the class, registers field entries for EncodedType in
 * ProtoRegistry as a side effect of static initialization.
 */
package app.render;

import app.encoder.EncoderInterface;
import app.proto.ProtoRegistry;

/**
 * Singleton registering field numbers 1 to 6 for EncodedType when the class loads. dispatch always
 * throws an EncodingException naming obj's type, so it never completes normally.
 */
public final class MessageEncoderRegistry implements EncoderInterface {
    public static final MessageEncoderRegistry INSTANCE = new MessageEncoderRegistry();

    static {
        // Fields are registered in ascending order from 1 to 6, each paired with
        // EncodingPolicy.DEFAULT.
        ProtoRegistry.register(ProtoRegistry.createEntry(EncodedType.class, new EncoderField(1, EncodingPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.createEntry(EncodedType.class, new EncoderField(2, EncodingPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.createEntry(EncodedType.class, new EncoderField(3, EncodingPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.createEntry(EncodedType.class, new EncoderField(4, EncodingPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.createEntry(EncodedType.class, new EncoderField(5, EncodingPolicy.DEFAULT)));
        ProtoRegistry.register(ProtoRegistry.createEntry(EncodedType.class, new EncoderField(6, EncodingPolicy.DEFAULT)));
    }

    @Override
    public final void dispatch(Object obj, Object obj2) {
        // The message uses getCanonicalName, which is null for anonymous or local classes; obj2 is
        // never read.
        throw new com.google.firebase.encoders.EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
