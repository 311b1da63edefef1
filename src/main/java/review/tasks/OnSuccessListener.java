/*
 * Receives only the result value, not the task.
 */
package review.tasks;

/** Told the result of a task that completed normally. */
public interface OnSuccessListener<ResultT> {
  void onSuccess(ResultT result);
}
