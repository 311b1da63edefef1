package review.tasks;

/**
 * Indicates that an exception occurred during the execution of a {@link Task}.
 */
public class TaskRuntimeException extends TaskException {

  /**
   * Getting the result of a failed task throws this, with the stored exception as the cause.
   */
  public TaskRuntimeException(Throwable e) {
    super(e);
  }
}
