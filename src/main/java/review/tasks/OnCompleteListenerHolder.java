/*
 * Completion goes through the given executor instead of calling the listener directly, so the
 * executor picks the thread: the main looper for BackgroundExecutor, the caller's thread for
 * DirectExecutor. OnCompleteRunnable receives this holder and the task.
 */
package review.tasks;

import java.util.concurrent.Executor;

import lib.support.common.play.review.tasks.OnCompleteListener;

/** Holder class co-ordinating over listener and executor. */
public final class OnCompleteListenerHolder<ResultT> implements ListenerHolder<ResultT> {

  public final Executor executor;
  public final Object lock = new Object();
  public final OnCompleteListener<ResultT> listener;

  public OnCompleteListenerHolder(Executor executor, OnCompleteListener<ResultT> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task<ResultT> task) {
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    executor.execute(new OnCompleteRunnable(this, task));
  }
}
