package review.tasks;

/**
 * An object that owns a {@link Task} and sets its outcome.
 *
 * @param <ResultT> The type of the result of the {@code Task}.
 */
public final class TaskCompletionSource<ResultT> {

  public final Task<ResultT> task = new Task<>();

  /**
   * Sets the exception of the {@code Task} if the {@code Task} has not been completed
   * yet, and returns a boolean indicating whether it succeeded.
   */
  public final boolean trySetException(Exception e) {
    Task<ResultT> task = this.task;
    synchronized (task.lock) {
      if (task.complete) {
        return false;
      }
      task.complete = true;
      // A null exception still completes the task, which then counts as successful with a null
      // result.
      task.exception = e;
    }
    // Dispatch callbacks...
    task.listeners.notifyListeners(task);
    return true;
  }

  /**
   * Sets the result of the {@code Task} if the {@code Task} has not been completed
   * yet, and returns a boolean indicating whether it succeeded.
   */
  public final boolean trySetResult(ResultT result) {
    // Same first-wins rule as trySetException.
    Task<ResultT> task = this.task;
    synchronized (task.lock) {
      if (task.complete) {
        return false;
      }
      task.complete = true;
      task.result = result;
    }
    // Dispatch callbacks...
    task.listeners.notifyListeners(task);
    return true;
  }
}
