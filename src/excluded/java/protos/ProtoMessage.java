package protos;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.j1_2;

public final class ProtoMessage extends j1_2 implements M1_2 {
    private static final ProtoMessage DEFAULT_INSTANCE;

    public ProtoMessage() {
    }

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        j1_2.A(ProtoMessage.class, protoMessage);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the generated-message runtime for the requested operation code.
    @Override
    public final Object G(int i2, Object obj, Object obj2) {
        switch (i2 - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return j1_2.x(DEFAULT_INSTANCE, "\u0001\0", null);
            case 3:
                return new ProtoMessage();
            case 4:
                return new DefaultProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
