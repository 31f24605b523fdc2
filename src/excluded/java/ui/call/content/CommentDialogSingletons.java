/*
 * Holds five shared composable lambdas, each wrapping one static content method under a fixed key
 * through composableLambdaInstance. sendButton and cancelButton take a RowScope receiver and pass
 * a string resource to g1_2.g. headerWithIcon and headerWithIconAlt pass a string resource
 * together with a colour resource. spacerText passes a single space with o0_2.b.d(). Every content
 * method follows the same order: decide whether to skip, open a trace event if tracing is on, make
 * one g1_2.g call, then close the trace event. The instance getters return the static fields, so
 * every caller gets whatever those fields currently hold.
 */
package ui.call.content;

import E0.g1_2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import b1.o0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class CommentDialogSingletons {
    public static final CommentDialogSingletons INSTANCE = new CommentDialogSingletons();
    /**
     * The key 1134239583 is repeated in traceEventStart inside sendButtonContent, and each other
     * field pairs with its content method the same way, so change both places together.
     */
    public static Function3 sendButton = ComposableLambdaKt.composableLambdaInstance(1134239583, false,
            (Function3) (scope, composer, changed) -> sendButtonContent((RowScope) scope, (Composer) composer, (Integer) changed));
    public static Function3 cancelButton = ComposableLambdaKt.composableLambdaInstance(661003933, false,
            (Function3) (scope, composer, changed) -> cancelButtonContent((RowScope) scope, (Composer) composer, (Integer) changed));
    public static Function2 headerWithIcon = ComposableLambdaKt.composableLambdaInstance(-2053373799, false,
            (Function2) (composer, changed) -> headerWithIconContent((Composer) composer, (Integer) changed));
    public static Function2 headerWithIconAlt = ComposableLambdaKt.composableLambdaInstance(-620217634, false,
            (Function2) (composer, changed) -> headerWithIconAltContent((Composer) composer, (Integer) changed));
    public static Function2 spacerText = ComposableLambdaKt.composableLambdaInstance(1327512799, false,
            (Function2) (composer, changed) -> spacerTextContent((Composer) composer, (Integer) changed));

    public static final Unit sendButtonContent(RowScope $this$TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // When changed & 17 equals 16, as for changed = 16 or 48, shouldExecute gets false as its
        // first argument and the composer may skip the body. With changed = 17 the masked value is
        // 17, so the body runs. skipToGroupEnd on the skip path leaves the composer positioned
        // after this group.
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Uses the same key as the composableLambdaInstance call, and is closed by the separately
        // guarded traceEventEnd below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1134239583, changed, -1, "com.gartador.sip.ui.screen.call.content.ComposableSingletons$CommentDialogKt.lambda$1134239583.<anonymous> (CommentDialog.kt:88)");
        }
        // The string resource is the only value argument. The rest are nulls, zeros and false,
        // followed by the composer and the trailing flag ints.
        g1_2.g(StringResources_androidKt.stringResource(2131951722, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit spacerTextContent(Composer composer, int changed) {
        // This lambda has no receiver, so the mask is 3. changed = 2 lets the composer skip, while
        // changed = 0 or 3 runs the body.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1327512799, changed, -1, "com.gartador.sip.ui.screen.call.content.ComposableSingletons$CommentDialogKt.lambda$1327512799.<anonymous> (CommentDialog.kt:78)");
        }
        // Only this body passes o0_2.b.d() in the third position. The header bodies put a colour
        // resource there, and the button bodies put 0L.
        g1_2.g(" ", null, o0_2.b.d(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same skip, trace and call sequence as sendButtonContent; only the key and the string
     * resource ID differ.
     */
    public static final Unit cancelButtonContent(RowScope $this$TextButton, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(661003933, changed, -1, "com.gartador.sip.ui.screen.call.content.ComposableSingletons$CommentDialogKt.lambda$661003933.<anonymous> (CommentDialog.kt:93)");
        }
        g1_2.g(StringResources_androidKt.stringResource(2131951706, composer, 6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit headerWithIconContent(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2053373799, changed, -1, "com.gartador.sip.ui.screen.call.content.ComposableSingletons$CommentDialogKt.lambda$-2053373799.<anonymous> (CommentDialog.kt:57)");
        }
        // Adds a colour resource in the third position, which the button bodies leave at 0L.
        g1_2.g(StringResources_androidKt.stringResource(2131951724, composer, 6), null, ColorResources_androidKt.colorResource(2131099722, composer, 6), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Mirrors headerWithIconContent, with its own key, string resource and colour resource.
     */
    public static final Unit headerWithIconAltContent(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-620217634, changed, -1, "com.gartador.sip.ui.screen.call.content.ComposableSingletons$CommentDialogKt.lambda$-620217634.<anonymous> (CommentDialog.kt:73)");
        }
        g1_2.g(StringResources_androidKt.stringResource(2131951723, composer, 6), null, ColorResources_androidKt.colorResource(2131099721, composer, 6), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each getter reads the static field at call time, not a value captured when the class was
     * loaded.
     */
    public final Function2 getHeaderWithIcon() {
        return headerWithIcon;
    }

    public final Function2 getHeaderWithIconAlt() {
        return headerWithIconAlt;
    }

    public final Function3 getSendButton() {
        return sendButton;
    }

    public final Function2 getSpacerText() {
        return spacerText;
    }

    public final Function3 getCancelButton() {
        return cancelButton;
    }
}
