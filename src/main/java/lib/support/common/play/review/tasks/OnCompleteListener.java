/*
 * The listener receives the Task itself and reads its outcome from it.
 */
package lib.support.common.play.review.tasks;

import review.tasks.Task;

/** Told when a task completes, whether it succeeded or failed. */
public interface OnCompleteListener<ResultT> {
  void onComplete(Task<ResultT> task);
}
