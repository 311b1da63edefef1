/*
 * Shared executors, each created once when the class loads. Task.addOnCompleteListener uses
 * backgroundExecutor to deliver completion callbacks.
 */
package review.tasks;

import java.util.concurrent.Executor;

/**
 * Static executors used in tasks.
 */
public final class TaskExecutors {

  public static final Executor backgroundExecutor = new BackgroundExecutor();

  public static final Executor directExecutor = new DirectExecutor();
}
