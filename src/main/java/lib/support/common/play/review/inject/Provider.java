/*
 * Generic over the supplied type T, with a single get method.
 */
package lib.support.common.play.review.inject;

/** Supplies an instance each time it is asked. */
public interface Provider<T> {
  T get();
}
