/*
 * Queries the provider's stickers/<identifier> path and replaces the pack's stickers list with one
 * Sticker per returned row.
 */
package app.sticker.pack.model;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pelrotec.wastickers.drmashoorgulati.StickerContentProvider;

/** Fills a pack's stickers from the provider. */
public final class StickerPackLoader {

    public static void loadPack(Context context, StickerPack pack) {
        List<Sticker> stickers = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(
                StickerContentProvider.uri("stickers/" + pack.identifier), null, null, null, null)) {
            while (cursor.moveToNext()) {
                // The provider joins emojis with commas, and splitting restores the list: "a,b"
                // gives ["a", "b"]. An empty string gives a one-item list holding the empty
                // string.
                stickers.add(new Sticker(cursor.getString(cursor.getColumnIndexOrThrow("sticker_file_name")),
                        Arrays.asList(cursor.getString(cursor.getColumnIndexOrThrow("sticker_emoji")).split(","))));
            }
        }
        pack.stickers = stickers;
    }
}
