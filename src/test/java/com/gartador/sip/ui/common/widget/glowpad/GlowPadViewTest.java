/*
 * Drives a GlowPadView laid out at 600×200 with touch gestures and records what its trigger
 * listener reports. Each drag goes down at the centre (300,100) and lifts at a chosen x. The test
 * checks that a far-right drag reports true, a far-left drag reports false and a 30-pixel drag
 * reports nothing.
 */
package com.gartador.sip.ui.common.widget.glowpad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ui.call.content.GlowPadTriggerListener;

/** The answer widget of a ringing call: dragging the handle right answers, left declines, a short drag does nothing. */
@RunWith(RobolectricTestRunner.class)
public class GlowPadViewTest {

  /**
   * Holds each Boolean the listener passes, in arrival order, so one assertion checks both which
   * drags fired and their order.
   */
  private final List<Boolean> answers = new ArrayList<>();

  private GlowPadView pad() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    GlowPadView pad = new GlowPadView(activity);
    pad.setOnTriggerListener(new GlowPadTriggerListener(answer -> { answers.add((Boolean) answer); return Unit.INSTANCE; }));
    // Measure and layout give the view a real 600×200 size before any touch arrives; an unmeasured
    // view is 0×0.
    pad.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
    pad.layout(0, 0, 600, 200);
    return pad;
  }

  private static void drag(View view, float toX) {
    long t = SystemClock.uptimeMillis();
    // A drag is down, one move and up on the same row, 50 ms apart.
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, 100, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
  }

  @Test
  public void dragRightAnswersDragLeftDeclinesShortDragDoesNothing() {
    GlowPadView pad = pad();
    drag(pad, 590);
    drag(pad, 10);
    drag(pad, 330);
    // The drag to 330 ends only 30 px from where it started, so it adds no entry and the list
    // stays at two.
    assertEquals(List.of(true, false), answers);
  }
}
