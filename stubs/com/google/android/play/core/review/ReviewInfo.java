/*
 * Stand-in for Play Core's ReviewInfo, whose real class hides its accessors: the review flow's
 * confirmation intent (j()) and whether the flow is a no-op (k()).
 */
package com.google.android.play.core.review;

import android.app.PendingIntent;

public final class ReviewInfo {

  private final PendingIntent confirmationIntent;
  private final boolean isNoOp;

  public ReviewInfo(PendingIntent confirmationIntent, boolean isNoOp) {
    this.confirmationIntent = confirmationIntent;
    this.isNoOp = isNoOp;
  }

  public PendingIntent j() {
    return confirmationIntent;
  }

  public boolean k() {
    return isNoOp;
  }
}
