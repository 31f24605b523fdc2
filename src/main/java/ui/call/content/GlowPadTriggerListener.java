/*
 * Adapts a Function1 callback to GlowPadView.OnTriggerListener. A trigger is reduced to a boolean
 * for the callback, while grab, release and animation events are forwarded to
 * OnTriggerListenerDefaults with this listener.
 */
package ui.call.content;

import android.view.View;

import com.gartador.sip.ui.common.widget.glowpad.GlowPadView;
import com.gartador.sip.ui.common.widget.glowpad.OnTriggerListenerDefaults;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GlowPadTriggerListener implements GlowPadView.OnTriggerListener {
    public final Function1 callback;

    public GlowPadTriggerListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onFinishFinalAnimation() {
        OnTriggerListenerDefaults.onFinishFinalAnimation(this);
    }

    @Override
    public void onGrabbed(View view, int handle) {
        OnTriggerListenerDefaults.onGrabbed(this, view, handle);
    }

    @Override
    public void onGrabbedStateChange(View view, int handle) {
        OnTriggerListenerDefaults.onGrabbedStateChange(this, view, handle);
    }

    @Override
    public void onReleased(View view, int handle) {
        OnTriggerListenerDefaults.onReleased(this, view, handle);
    }

    // Reports whether the first target was the one triggered.
    @Override
    public void onTrigger(View v, int target) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Any target other than 0, including negative values, gives false. For example, target 0
        // yields true and target 2 yields false.
        if (target == 0) {
            this.callback.invoke(Boolean.TRUE);
        } else {
            this.callback.invoke(Boolean.FALSE);
        }
    }
}
