/*
 * The handler is created with the manager and tied to the main looper whatever thread builds it,
 * so anything posted through it runs on the UI thread.
 */
package lib.support.common.play.review;

import android.os.Handler;
import android.os.Looper;

import lib.support.common.play.review.factory.ReviewClient;

/** Holds the review client, and the main-looper handler that the review flow's results arrive on. */
public final class ReviewManager {

  public final ReviewClient client;
  public final Handler handler = new Handler(Looper.getMainLooper());

  public ReviewManager(ReviewClient client) {
    this.client = client;
  }
}
