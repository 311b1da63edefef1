/*
 * Unchecked, and it wraps the original cause, which callers read with getCause().
 */
package review.tasks;

/** Base of the unchecked exceptions that a {@link Task} throws. */
public class TaskException extends RuntimeException {

  public TaskException(Throwable cause) {
    super(cause);
  }
}
