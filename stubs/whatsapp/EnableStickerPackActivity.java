/*
 * Stand-in for WhatsApp's activity for com.whatsapp.intent.action.ENABLE_STICKER_PACK. Like WhatsApp,
 * it reads the pack from the authority in the intent (metadata/<id>, stickers/<id>) and adds it, or
 * refuses with a validation_error when the pack can't be read.
 */
package whatsapp;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public final class EnableStickerPackActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String authority = getIntent().getStringExtra("sticker_pack_authority");
    String identifier = getIntent().getStringExtra("sticker_pack_id");
    Uri provider = Uri.parse("content://" + authority);
    try (Cursor pack = getContentResolver().query(Uri.withAppendedPath(provider, "metadata/" + identifier), null, null, null, null);
        Cursor stickers = getContentResolver().query(Uri.withAppendedPath(provider, "stickers/" + identifier), null, null, null, null)) {
      // Only a metadata row and at least one sticker row are checked before the pack is added;
      // WhatsApp also validates the sticker files and their count.
      if (pack != null && pack.moveToFirst() && stickers != null && stickers.getCount() > 0) {
        WhitelistCheckProvider.added.add(authority + "/" + identifier);
        setResult(RESULT_OK);
      } else {
        setResult(RESULT_CANCELED, new Intent().putExtra("validation_error", "no sticker pack " + identifier + " at " + authority));
      }
    }
    finish();
  }
}
