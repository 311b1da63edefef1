/*
 * Runnable that delivers a successful task's result to its holder's OnSuccessListener. It does
 * this under the holder's lock.
 */
package review.tasks;

/** Dispatching task for {@link OnSuccessListener}. */
public final class OnSuccessRunnable implements Runnable {

  public final SuccessListenerHolder listenerHolder;
  public final Task task;

  public OnSuccessRunnable(SuccessListenerHolder listenerHolder, Task task) {
    this.listenerHolder = listenerHolder;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (listenerHolder.lock) {
      if (listenerHolder.listener == null) {
        return;
      }
      // SuccessListenerHolder posts this runnable only for successful tasks, so getResult returns
      // the result without throwing.
      listenerHolder.listener.onSuccess(task.getResult());
    }
  }
}
