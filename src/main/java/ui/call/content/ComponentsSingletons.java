/*
 * Caches one composable lambda, iconButton, whose body passes a resource ID and a colour resource
 * to ComponentsKt.resourceIcon. The getter returns the same static instance.
 */
package ui.call.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.ColorResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComponentsSingletons {
    public static final ComponentsSingletons INSTANCE = new ComponentsSingletons();
    public static Function2 iconButton = ComposableLambdaKt.composableLambdaInstance(220607119, false,
            (Function2) (composer, changed) -> iconButtonContent((Composer) composer, (Integer) changed));

    public static final Unit iconButtonContent(Composer composer, int changed) {
        // The body is skipped only when changed & 3 equals 2 and the composer reports it is
        // skipping. With changed = 2 but getSkipping() false the body still runs, and with changed
        // = 3 it always runs.
        if (!((changed & 3) != 2 || !composer.getSkipping())) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(220607119, changed, -1, "com.gartador.sip.ui.screen.call.content.ComposableSingletons$ComponentsKt.lambda$220607119.<anonymous> (Components.kt:209)");
        }
        // The trace calls around this line use the same key as composableLambdaInstance above.
        ComponentsKt.resourceIcon(2131230881, null, ColorResources_androidKt.colorResource(2131099806, composer, 6), null, composer, 6, 10);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getIconButton() {
        return iconButton;
    }
}
