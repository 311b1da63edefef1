/*
 * Each runnable is posted to a main-looper handler, so it runs later on the UI thread and never
 * inline, even when execute is called there.
 */
package review.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs listeners on the main looper, since they touch the activity. */
public final class BackgroundExecutor implements Executor {

  public final Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public final void execute(Runnable runnable) {
    handler.post(runnable);
  }
}
