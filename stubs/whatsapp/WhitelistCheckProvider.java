/*
 * Stand-in for WhatsApp's provider <package>.provider.sticker_whitelist_check. Its is_whitelisted
 * query answers, in the column result, 1 for a pack that EnableStickerPackActivity has added.
 */
package whatsapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class WhitelistCheckProvider extends ContentProvider {

  /** The added packs, as authority/identifier. */
  public static final Set<String> added = Collections.synchronizedSet(new HashSet<>());

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    MatrixCursor cursor = new MatrixCursor(new String[] {"result"});
    String pack = uri.getQueryParameter("authority") + "/" + uri.getQueryParameter("identifier");
    // One static set answers for every package this provider is created under, while each real
    // WhatsApp app keeps its own record of added packs.
    cursor.addRow(new Object[] {added.contains(pack) ? 1 : 0});
    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
