/*
 * The result code and data are ignored, so any outcome of the flow gives a null result;
 * trySetResult leaves an already completed task unchanged.
 */
package lib.support.common.play.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import review.tasks.TaskCompletionSource;

/** Told by the Play Core dialog wrapper when the review flow ends: any result completes the task. */
public final class ReviewResultReceiver extends ResultReceiver {

  public final TaskCompletionSource source;

  public ReviewResultReceiver(Handler handler, TaskCompletionSource source) {
    super(handler);
    this.source = source;
  }

  @Override
  protected final void onReceiveResult(int resultCode, Bundle resultData) {
    source.trySetResult(null);
  }
}
