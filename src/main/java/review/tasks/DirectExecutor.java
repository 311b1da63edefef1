/*
 * Nothing is queued, so the runnable finishes before execute returns.
 */
package review.tasks;

import java.util.concurrent.Executor;

/** Runs each runnable at once, on the calling thread. */
public final class DirectExecutor implements Executor {

  @Override
  public final void execute(Runnable runnable) {
    runnable.run();
  }
}
