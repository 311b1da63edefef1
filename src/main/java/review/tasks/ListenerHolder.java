/*
 * notifyListeners removes each holder from the queue before calling this method.
 */
package review.tasks;

/** A listener waiting in a {@link ListenerQueue} for its task to complete. */
public interface ListenerHolder<ResultT> {
  void onComplete(Task<ResultT> task);
}
