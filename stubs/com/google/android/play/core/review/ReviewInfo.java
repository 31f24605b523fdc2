package com.google.android.play.core.review;

/**
 * Stand-in for Play's in-app review token (com.google.android.play:review). The app only passes it
 * back to {@link ReviewManager#launchReviewFlow}.
 */
public abstract class ReviewInfo {
  ReviewInfo() {
  }

  static final class Granted extends ReviewInfo {
  }
}
