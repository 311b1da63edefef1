/*
 * The lock guards only the queue, and each listener is called outside it. A listener may therefore
 * add new holders while being told, and notifyListeners keeps polling until the queue is empty.
 */
package review.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

/** The listeners of a task that have not been told yet; each one is told once. */
public final class ListenerQueue<ResultT> {

  public final Object lock = new Object();
  public final Queue<ListenerHolder<ResultT>> queue = new ArrayDeque<>();

  public final void addListener(ListenerHolder<ResultT> holder) {
    synchronized (lock) {
      queue.add(holder);
    }
  }

  /** Tells every waiting listener, removing it from the queue. */
  public final void notifyListeners(Task<ResultT> task) {
    while (true) {
      ListenerHolder<ResultT> holder;
      synchronized (lock) {
        holder = queue.poll();
      }
      if (holder == null) {
        return;
      }
      holder.onComplete(task);
    }
  }
}
