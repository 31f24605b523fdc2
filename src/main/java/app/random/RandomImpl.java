/*
 * Returns the java.util.Random held by its holder on each call and throws if the holder gives
 * null.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class RandomImpl extends RandomBase {

    public final RandomHolder holder = new RandomHolder();

    @Override
    public Random getRandom() {
        Object obj = this.holder.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}
