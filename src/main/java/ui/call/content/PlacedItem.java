/*
 * Records where a CallLayoutItem is placed, as integer x and y positions, in an immutable value
 * with field-by-field equality.
 */
package ui.call.content;

import kotlin.jvm.internal.Intrinsics;

public final class PlacedItem {
    public final CallLayoutItem item;
    public final int positionX;
    public final int positionY;

    public PlacedItem(CallLayoutItem item, int positionX, int positionY) {
        super();
        // A null item throws here; positions are unchecked and may be negative.
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        this.positionX = positionX;
        this.positionY = positionY;
    }

    public final CallLayoutItem getItem() {
        return this.item;
    }

    public final int getPositionX() {
        return this.positionX;
    }

    public final int getPositionY() {
        return this.positionY;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof PlacedItem)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.item, ((PlacedItem)other).item)) {
            return false;
        }
        if(this.positionX != ((PlacedItem)other).positionX) {
            return false;
        }
        // Equal only when the items match by equals and both coordinates are identical.
        return this.positionY == ((PlacedItem)other).positionY ? true : false;
    }

    @Override
    public int hashCode() {
        // Folds item, then x, then y with multiplier 31; for example item hash 1, x 10 and y 20
        // give (1 * 31 + 10) * 31 + 20 = 1291.
        return (this.item.hashCode() * 0x1F + this.positionX) * 0x1F + this.positionY;
    }

    @Override
    public String toString() {
        return "PlacedItem(item=" + this.item + ", x=" + this.positionX + ", y=" + this.positionY + ")";
    }
}
