/*
 * Stand-in for the Play Store's in-app review service, which the app binds with the action
 * com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE in com.android.vending. It answers
 * requestInAppReview over the same binder protocol with a confirmation intent of its own.
 */
package playstore;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import lib.support.common.play.review.ReviewRequest;

public final class ReviewServiceBinder extends Binder {

  public final Context context;

  public ReviewServiceBinder(Context context) {
    this.context = context;
  }

  @Override
  protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code != 2) {
      return super.onTransact(code, data, reply, flags);
    }
    data.enforceInterface(ReviewRequest.SERVICE);
    String packageName = data.readString();
    if (data.readInt() != 0) {
      Bundle.CREATOR.createFromParcel(data);
    }
    IBinder callback = data.readStrongBinder();
    Intent review = new Intent("com.google.android.finsky.REVIEW").putExtra("package_name", packageName);
    Bundle info = new Bundle();
    info.putParcelable("confirmation_intent", PendingIntent.getActivity(context, 0, review, PendingIntent.FLAG_IMMUTABLE));
    // Every request here is answered with a flow that is not a no-op, whereas the Play Store can
    // answer that the review flow will show nothing.
    info.putBoolean("is_review_no_op", false);
    Parcel answer = Parcel.obtain();
    answer.writeInterfaceToken(ReviewRequest.CALLBACK);
    answer.writeInt(1);
    info.writeToParcel(answer, 0);
    callback.transact(2, answer, null, IBinder.FLAG_ONEWAY);
    answer.recycle();
    return true;
  }
}
