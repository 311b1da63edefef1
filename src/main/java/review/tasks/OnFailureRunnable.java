/*
 * Runnable that delivers a failed task's exception to its holder's OnFailureListener. It reads the
 * exception under the task's own lock.
 */
package review.tasks;

/** Dispatching task for {@link OnFailureListener}. */
public final class OnFailureRunnable implements Runnable {

  public final FailureListenerHolder listenerHolder;
  public final Task task;

  public OnFailureRunnable(FailureListenerHolder listenerHolder, Task task) {
    this.listenerHolder = listenerHolder;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (listenerHolder.lock) {
      if (listenerHolder.listener == null) {
        return;
      }
      Exception exception;
      // Locks are always taken holder first, then task; any other code that takes both must keep
      // that order.
      synchronized (task.lock) {
        exception = task.exception;
      }
      // The listener runs while the holder lock is still held.
      listenerHolder.listener.onFailure(exception);
    }
  }
}
