/*
 * Sends a failed task's outcome to an OnFailureListener. onComplete ignores successful tasks, and
 * for failed ones it posts an OnFailureRunnable to the executor. The runnable checks the listener
 * again under the same lock before calling it.
 */
package review.tasks;

import java.util.concurrent.Executor;

/** Holder class co-ordinating over listener and executor. */
public final class FailureListenerHolder<ResultT> implements ListenerHolder<ResultT> {

  public final Executor executor;
  public final Object lock = new Object();
  public final OnFailureListener listener;

  public FailureListenerHolder(Executor executor, OnFailureListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<ResultT> task) {
    if (!task.isSuccessful()) {
      // The lock is shared with OnFailureRunnable, so the listener check and the later dispatch
      // are made under the same monitor.
      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }

      executor.execute(new OnFailureRunnable(this, task));
    }
  }
}
