/*
 * Holds an immutable text style of weight, color and line limit with value equality, where the
 * secondary constructor fills unset arguments from defaults chosen by a bit mask.
 */
package ui.call.content;

import J1.s_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import b1.o0_2;

public final class TextConfig {
    public final s_2 fontWeight;
    public final long fontColor;
    public final int maxLines;

    /**
     * Each set mask bit discards the matching argument: bit 1 takes s_2.x.c(), bit 2 takes
     * o0_2.b.f(), bit 4 sets maxLines to 1; for example mask 4 keeps the given weight and color
     * but forces maxLines to 1.
     */
    public TextConfig(s_2 fontWeight, long fontColor, int maxLines, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? s_2.x.c() : fontWeight, (mask & 2) != 0 ? o0_2.b.f() : fontColor, (mask & 4) != 0 ? 1 : maxLines, null);
    }

    public TextConfig(s_2 fontWeight, long fontColor, int maxLines) {
        super();
        // A null fontWeight throws here, before any field is written.
        Intrinsics.checkNotNullParameter(fontWeight, "fontWeight");
        this.fontWeight = fontWeight;
        this.fontColor = fontColor;
        this.maxLines = maxLines;
    }

    public TextConfig(s_2 fontWeight, long fontColor, int maxLines, DefaultConstructorMarker marker) {
        this(fontWeight, fontColor, maxLines);
    }

    public final long getFontColor() {
        return this.fontColor;
    }

    public final s_2 getFontWeight() {
        return this.fontWeight;
    }

    public final int getMaxLines() {
        return this.maxLines;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof TextConfig)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.fontWeight, ((TextConfig)other).fontWeight)) {
            return false;
        }
        // The long color is compared, hashed and printed through o0_2 helpers rather than raw long
        // operations.
        if(!o0_2.m(this.fontColor, ((TextConfig)other).fontColor)) {
            return false;
        }
        return this.maxLines == ((TextConfig)other).maxLines ? true : false;
    }

    @Override
    public int hashCode() {
        return (this.fontWeight.hashCode() * 0x1F + o0_2.s(this.fontColor)) * 0x1F + this.maxLines;
    }

    @Override
    public String toString() {
        String color = o0_2.t(this.fontColor);
        return "TextConfig(fontWeight=" + this.fontWeight + ", fontColor=" + color + ", maxLines=" + this.maxLines + ")";
    }
}
