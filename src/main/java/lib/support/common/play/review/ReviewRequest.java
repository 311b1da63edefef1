/*
 * Builds a raw Binder transaction to the review service and supplies a callback Binder that turns
 * the service's reply into a ReviewInfo. ReviewServiceConnection.request runs it once the service
 * binder is connected, so client.connection must be non-null and connected when run is called.
 */
package lib.support.common.play.review;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.core.review.ReviewInfo;

import lib.support.common.play.review.factory.ReviewClient;
import review.tasks.TaskCompletionSource;

/**
 * Asks the connected review service for the review flow's info. A failed call fails source; the
 * service's answer, through the callback binder, completes resultSource with a ReviewInfo.
 */
public final class ReviewRequest implements Runnable {

  public static final String SERVICE = "com.google.android.play.core.inappreview.protocol.IInAppReviewService";
  public static final String CALLBACK = "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback";

  public final ReviewClient client;
  public final TaskCompletionSource source;
  public final TaskCompletionSource<ReviewInfo> resultSource;

  public ReviewRequest(ReviewClient client, TaskCompletionSource source, TaskCompletionSource<ReviewInfo> resultSource) {
    this.client = client;
    this.source = source;
    this.resultSource = resultSource;
  }

  @Override
  public final void run() {
    Binder callback = new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction code 2 carries the review info; every other code goes to Binder's
        // default handling.
        if (code != 2) {
          return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(CALLBACK);
        // A leading nonzero int marks a Bundle as present. With 0, an empty Bundle is used, so the
        // ReviewInfo gets a null intent and a false no-op flag.
        Bundle info = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
        resultSource.trySetResult(new ReviewInfo(
            info.<PendingIntent>getParcelable("confirmation_intent"), info.getBoolean("is_review_no_op")));
        return true;
      }
    };
    Parcel data = Parcel.obtain();
    try {
      data.writeInterfaceToken(SERVICE);
      data.writeString(client.packageName);
      // The 1 marks the following Bundle as present, the same form the callback reads for its own
      // Bundle.
      data.writeInt(1);
      new Bundle().writeToParcel(data, 0);
      data.writeStrongBinder(callback);
      client.connection.service.transact(2, data, null, IBinder.FLAG_ONEWAY);
    } catch (RemoteException e) {
      source.trySetException(e);
    } finally {
      data.recycle();
    }
  }
}
