/*
 * Runnable that delivers a finished task to its holder's OnCompleteListener. It does this under
 * the holder's lock.
 */
package review.tasks;

/** Dispatching task for {@link OnCompleteListener}. */
public final class OnCompleteRunnable implements Runnable {

  public final OnCompleteListenerHolder listenerHolder;
  public final Task task;

  public OnCompleteRunnable(OnCompleteListenerHolder listenerHolder, Task task) {
    this.listenerHolder = listenerHolder;
    this.task = task;
  }

  @Override
  public final void run() {
    // Calling the listener while the lock is held keeps deliveries through one holder from
    // overlapping, and a null listener means nothing is delivered.
    synchronized (listenerHolder.lock) {
      if (listenerHolder.listener == null) {
        return;
      }
      listenerHolder.listener.onComplete(task);
    }
  }
}
