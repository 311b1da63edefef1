/*
 * Both checks return false instead of throwing when the answer is missing: an unknown package, or
 * a cursor with no row.
 */
package lib.support.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import pelrotec.wastickers.drmashoorgulati.StickerContentProvider;

/** Asks the package manager for an app, and WhatsApp's whitelist provider for a pack. */
public final class WhatsAppUtils {

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            // A package that is installed but disabled counts as not installed, because the
            // enabled flag is returned.
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** True when the WhatsApp app of that package answers that it has added the pack. */
    public static boolean isStickerPackInstalled(Context context, String identifier, String packageName) {
        // The authority comes from the package name, so "com.whatsapp" queries
        // "com.whatsapp.provider.sticker_whitelist_check". This app's provider authority and the
        // pack identifier go as query parameters.
        Uri uri = new Uri.Builder().scheme("content").authority(packageName + ".provider.sticker_whitelist_check")
                .appendPath("is_whitelisted")
                .appendQueryParameter("authority", StickerContentProvider.AUTHORITY)
                .appendQueryParameter("identifier", identifier).build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            return cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
        }
    }
}
