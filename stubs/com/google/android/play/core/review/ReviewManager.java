package com.google.android.play.core.review;

import android.app.Activity;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play's in-app review manager (com.google.android.play:review), with the two calls the
 * app makes.
 */
public interface ReviewManager {
  Task<ReviewInfo> requestReviewFlow();

  Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
