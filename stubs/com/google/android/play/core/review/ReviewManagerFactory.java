package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Play's review manager factory. It answers as the store does for an app installed
 * without a purchase and outside any review quota: the request succeeds, and launching the flow
 * completes at once with no review shown. {@link #launches} counts the launches for tests.
 */
public final class ReviewManagerFactory {
  public static int launches;

  private ReviewManagerFactory() {
  }

  public static ReviewManager create(Context context) {
    return new ReviewManager() {
      @Override
      public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo.Granted());
      }

      @Override
      public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        launches++;
        return Tasks.forResult(null);
      }
    };
  }
}
