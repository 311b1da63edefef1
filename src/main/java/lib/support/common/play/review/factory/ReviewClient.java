/*
 * Captures this app's package name, which ReviewRequest sends to the service. It creates a review
 * connection only when the Play Store package is installed and enabled, since
 * WhatsAppUtils.isPackageInstalled returns the enabled flag.
 */
package lib.support.common.play.review.factory;

import android.content.Context;

import lib.support.common.play.review.ReviewServiceConnection;
import lib.support.common.utils.WhatsAppUtils;

/**
 * Talks to the Play Store's in-app review service for this app's package.
 */
public final class ReviewClient {

  public final String packageName;
  /** Null when the Play Store app is not installed. */
  public final ReviewServiceConnection connection;

  public ReviewClient(Context context) {
    packageName = context.getPackageName();
    connection = WhatsAppUtils.isPackageInstalled("com.android.vending", context.getPackageManager())
        ? new ReviewServiceConnection(context) : null;
  }
}
