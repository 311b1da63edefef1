package review.tasks;

import java.util.concurrent.Executor;

import lib.support.common.play.review.tasks.OnCompleteListener;

/**
 * An asynchronous operation.
 * <p>
 * You can attach listeners to a {@code Task} to be notified of completion.
 */
public final class Task<ResultT> {

  /**
   * Guards complete, result and exception, which are public and must only be touched while holding
   * this lock.
   */
  public final Object lock = new Object();
  public final ListenerQueue<ResultT> listeners = new ListenerQueue<>();

  public boolean complete = false;
  public ResultT result;
  public Exception exception;

  /**
   * Registers a listener that is called when the task completes. If the task has
   * already completed, the listeners are notified right away.
   *
   * @param listener The listener called when the task completes.
   */
  public final Task addOnCompleteListener(OnCompleteListener listener) {
    // The listener is added before the completion check. Otherwise a task that completes between
    // the check and the add would never notify it.
    Executor executor = TaskExecutors.backgroundExecutor;
    listeners.addListener(new OnCompleteListenerHolder<>(executor, listener));
    notifyListenersIfComplete();
    return this;
  }

  /** Returns whether the task completed normally. */
  public final boolean isSuccessful() {
    synchronized (lock) {
      // This is false while the task is still running, not only after a failure.
      return complete && exception == null;
    }
  }

  /**
   * Returns the {@code Task}'s return value.
   *
   * @throws IllegalStateException if the task is not yet complete.
   * @throws TaskRuntimeException  if an exception occurred while running the
   *                               task.
   */
  public final ResultT getResult() {
    synchronized (lock) {
      // Reading the result early is an error rather than returning null.
      if (!complete) {
        throw new IllegalStateException("Task is not yet complete");
      }

      if (exception != null) {
        // A failure is rethrown wrapped, with the original exception as the cause.
        throw new TaskRuntimeException(exception);
      }

      return result;
    }
  }

  /** Sets the exception of the task, completing it. */
  public final void setException(Exception e) {
    // Unlike the try methods in TaskCompletionSource, a second completion throws instead of
    // returning false.
    synchronized (lock) {
      if (complete) {
        throw new IllegalStateException("Task is already complete");
      }
      complete = true;
      this.exception = e;
    }
    listeners.notifyListeners(this);
  }

  /** Sets the result of the task, completing it. */
  public final void setResult(ResultT result) {
    synchronized (lock) {
      if (complete) {
        throw new IllegalStateException("Task is already complete");
      }
      complete = true;
      this.result = result;
    }
    listeners.notifyListeners(this);
  }

  /**
   * Notifies the listeners if the task is complete.
   */
  public final void notifyListenersIfComplete() {
    synchronized (lock) {
      if (!complete) {
        return;
      }
    }
    listeners.notifyListeners(this);
  }
}
