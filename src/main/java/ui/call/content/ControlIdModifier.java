/*
 * Lets callers tag a Modifier with a ParentSize id. DEFAULT delegates to
 * ControlIdModifiers.withId, which appends the id as CallLayoutData.
 */
package ui.call.content;

import androidx.compose.ui.Modifier;

public interface ControlIdModifier {
    DefaultControlIdModifier DEFAULT = DefaultControlIdModifier.INSTANCE;

    Modifier applyId(Modifier modifier, ParentSize parentSize);

    public static final class DefaultControlIdModifier implements ControlIdModifier {
        public static final DefaultControlIdModifier INSTANCE = new DefaultControlIdModifier();

        @Override
        public Modifier applyId(Modifier modifier, ParentSize id) {
            return ControlIdModifiers.withId(this, modifier, id);
        }
    }
}
