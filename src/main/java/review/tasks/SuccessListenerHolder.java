/*
 * Sends a successful task's result to an OnSuccessListener. onComplete ignores failed tasks, and
 * for successful ones it posts an OnSuccessRunnable to the executor.
 */
package review.tasks;

import java.util.concurrent.Executor;

/** Holder class co-ordinating over listener and executor. */
public final class SuccessListenerHolder<ResultT> implements ListenerHolder<ResultT> {

  public final Executor executor;
  public final Object lock = new Object();
  /**
   * The wildcard bound accepts a listener typed for any supertype of the result.
   */
  public final OnSuccessListener<? super ResultT> listener;

  public SuccessListenerHolder(Executor executor, OnSuccessListener<? super ResultT> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<ResultT> task) {
    if (task.isSuccessful()) {
      // The lock is shared with OnSuccessRunnable, which checks the listener again before calling
      // it.
      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }

      executor.execute(new OnSuccessRunnable(this, task));
    }
  }
}
