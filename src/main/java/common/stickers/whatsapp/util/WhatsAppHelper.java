/*
 * Connects the app's own provider with the installed WhatsApp apps. It builds the pack list from
 * the metadata query and checks one pack at a time through WhatsAppUtils.
 */
package common.stickers.whatsapp.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;

import java.util.ArrayList;

import app.sticker.pack.model.StickerPack;
import lib.support.common.utils.WhatsAppUtils;
import pelrotec.wastickers.drmashoorgulati.StickerContentProvider;

/** Reads the packs from the app's provider, and asks WhatsApp which of them it has. */
public final class WhatsAppHelper {

    /** The packs of the provider's metadata, without their stickers. */
    public static ArrayList<StickerPack> loadStickerPacks(Context context) {
        ArrayList<StickerPack> packs = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(
                StickerContentProvider.uri("metadata"), null, null, null, null)) {
            while (cursor.moveToNext()) {
                // Each row becomes a pack through the Cursor constructor, so its stickers stay
                // empty and inWhatsApp stays false until set elsewhere.
                packs.add(new StickerPack(cursor));
            }
        }
        return packs;
    }

    /** True when a WhatsApp app is installed and every installed one has the pack. */
    public static boolean isPackInWhatsApp(Context context, String identifier) {
        PackageManager packageManager = context.getPackageManager();
        boolean consumer = WhatsAppUtils.isPackageInstalled("com.whatsapp", packageManager);
        boolean business = WhatsAppUtils.isPackageInstalled("com.whatsapp.w4b", packageManager);
        // With only the consumer app installed and holding the pack, the result is true. With both
        // installed and the business app lacking it, the result is false. With neither installed,
        // it is false and no provider is queried.
        return (consumer || business)
                && (!consumer || WhatsAppUtils.isStickerPackInstalled(context, identifier, "com.whatsapp"))
                && (!business || WhatsAppUtils.isStickerPackInstalled(context, identifier, "com.whatsapp.w4b"));
    }
}
