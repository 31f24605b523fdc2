/*
 * Builder type whose constructor ignores its ProtoOuterClass argument and hands the default
 * ProtoDataMessage instance to its superclass.
 */
package protos;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;

public final class ProtoMessageBuilder extends e1_2 implements M1_2 {
    public ProtoMessageBuilder(ProtoOuterClass protoOuterClass) {
        super(ProtoDataMessage.getDefaultInstance());
    }
}
