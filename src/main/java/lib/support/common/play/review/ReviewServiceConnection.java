/*
 * Keeps one binding to the Play Store review service and queues Runnables until the binder
 * arrives. The bound flag makes only the first queued request start a bind, and later ones wait in
 * pending. After a disconnect, service is null again, so new requests queue instead of running.
 */
package lib.support.common.play.review;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import review.errors.ReviewException;
import review.tasks.TaskCompletionSource;

/** Binds the Play Store's in-app review service and runs requests once it is connected. */
public final class ReviewServiceConnection implements ServiceConnection {

  public final Context context;
  public final List<Runnable> pending = new ArrayList<>();
  public IBinder service;
  public boolean bound;

  public ReviewServiceConnection(Context context) {
    this.context = context;
  }

  /** Runs the request now if the service is connected, else once it is; a failed bind fails the source. */
  public final void request(Runnable request, TaskCompletionSource<?> source) {
    if (service != null) {
      request.run();
      return;
    }
    pending.add(request);
    if (!bound) {
      Intent intent = new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
          .setPackage("com.android.vending");
      // A false return means no service could be bound, so the queued requests are dropped and the
      // caller's task fails with error code -1.
      bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
      if (!bound) {
        pending.clear();
        source.trySetException(new ReviewException(-1));
      }
    }
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder binder) {
    service = binder;
    for (Runnable request : pending) {
      request.run();
    }
    pending.clear();
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    service = null;
  }
}
