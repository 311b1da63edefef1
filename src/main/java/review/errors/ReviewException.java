/*
 * For example, code -1 gives "Review Error(-1): " followed by that code's message and, in
 * parentheses, its name.
 */
package review.errors;

/** A failed review request, with the name and message of its error code. */
public class ReviewException extends Exception {

  public ReviewException(int errorCode) {
    super(String.format("Review Error(%d): %s (%s)", errorCode,
        ReviewErrorMessages.messagesByCode.get(errorCode), ReviewErrorMessages.namesByCode.get(errorCode)));
  }
}
