/*
 * After null-checking both, appends a CallLayoutData carrying the id to the end of the given
 * modifier chain.
 */
package ui.call.content;

import androidx.compose.ui.Modifier;

import kotlin.jvm.internal.Intrinsics;

public abstract class ControlIdModifiers {
    public static Modifier withId(ControlIdModifier controlIdModifier, Modifier modifier, ParentSize id) {
        Intrinsics.checkNotNullParameter(modifier, "<this>");
        Intrinsics.checkNotNullParameter(id, "id");
        return modifier.then(new CallLayoutData(id));
    }
}
