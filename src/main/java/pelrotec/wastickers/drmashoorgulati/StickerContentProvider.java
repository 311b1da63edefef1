/*
 * Parses the bundled JSON once into StickerPack objects and answers read-only queries from them;
 * insert, update and delete always throw. Metadata and sticker rows are built as MatrixCursors in
 * the column layouts that StickerPack and StickerPackLoader read back. Images are served by
 * opening asset file descriptors. The parsed list is kept in the packs field and shared by every
 * query.
 */
package pelrotec.wastickers.drmashoorgulati;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import app.sticker.pack.model.Sticker;
import app.sticker.pack.model.StickerPack;

/**
 * Serves the packs of assets/contents.json to this app and to WhatsApp: metadata, metadata/<id> and
 * stickers/<id>, and each pack's images at stickers_asset/<id>/<file>, from assets/<id>/<file>.
 */
public class StickerContentProvider extends ContentProvider {

    /**
     * uri() and the WhatsApp check both use this value, and queries reach this provider only when
     * it is the authority the provider is registered under.
     */
    public static final String AUTHORITY = "pelrotec.wastickers.drmashoorgulati.stickercontentprovider";

    public static Uri uri(String path) {
        return Uri.parse("content://" + AUTHORITY + "/" + path);
    }

    public static Uri assetUri(String identifier, String file) {
        return uri("stickers_asset/" + identifier + "/" + file);
    }

    public List<StickerPack> packs;

    @Override
    public boolean onCreate() {
        // Nothing loads here; contents.json is parsed on the first query through packs().
        return true;
    }

    /**
     * Synchronized so that first queries arriving on several binder threads at once parse the file
     * only once.
     */
    public synchronized List<StickerPack> packs() {
        if (packs == null) {
            try (InputStream in = getContext().getAssets().open("contents.json")) {
                // The \\A delimiter matches only at the start of the input, so next() returns the
                // whole stream as one string.
                JSONObject contents = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                JSONArray array = contents.getJSONArray("sticker_packs");
                packs = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    StickerPack pack = new StickerPack();
                    pack.identifier = json.getString("identifier");
                    pack.name = json.getString("name");
                    pack.publisher = json.getString("publisher");
                    pack.trayImageFile = json.getString("tray_image_file");
                    // These two links are read from the top level of contents.json, not from the
                    // pack object, so every pack gets the same values.
                    pack.androidPlayStoreLink = contents.optString("android_play_store_link");
                    pack.iosAppStoreLink = contents.optString("ios_app_store_link");
                    pack.publisherEmail = json.optString("publisher_email");
                    pack.publisherWebsite = json.optString("publisher_website");
                    pack.privacyPolicyWebsite = json.optString("privacy_policy_website");
                    pack.licenseAgreementWebsite = json.optString("license_agreement_website");
                    // Missing optional keys give empty strings, version "1" and false flags;
                    // missing required keys such as identifier or stickers throw JSONException.
                    pack.imageDataVersion = json.optString("image_data_version", "1");
                    pack.avoidCache = json.optBoolean("avoid_cache");
                    pack.animatedStickerPack = json.optBoolean("animated_sticker_pack");
                    JSONArray stickers = json.getJSONArray("stickers");
                    for (int j = 0; j < stickers.length(); j++) {
                        JSONArray emojis = stickers.getJSONObject(j).getJSONArray("emojis");
                        List<String> emojiList = new ArrayList<>();
                        for (int k = 0; k < emojis.length(); k++) {
                            emojiList.add(emojis.getString(k));
                        }
                        pack.stickers.add(new Sticker(stickers.getJSONObject(j).getString("image_file"), emojiList));
                    }
                    packs.add(pack);
                }
            } catch (IOException | JSONException e) {
                // Read and parse failures become unchecked, so the calling query fails instead of
                // getting an empty list.
                throw new IllegalStateException("contents.json could not be read", e);
            }
        }
        return packs;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        MatrixCursor cursor;
        if (path.get(0).equals("metadata")) {
            cursor = new MatrixCursor(StickerPack.COLUMNS);
            for (StickerPack pack : packs()) {
                // With one segment, every pack is returned. With an identifier, only matching
                // packs are added, and an unknown identifier gives an empty cursor, not an error.
                if (path.size() == 1 || pack.identifier.equals(path.get(1))) {
                    cursor.addRow(pack.toRow());
                }
            }
        } else if (path.get(0).equals("stickers") && path.size() == 2) {
            cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            for (StickerPack pack : packs()) {
                if (pack.identifier.equals(path.get(1))) {
                    for (Sticker sticker : pack.stickers) {
                        // Emojis are joined with commas into one column, which StickerPackLoader
                        // splits again.
                        cursor.addRow(new Object[]{sticker.imageFileName, TextUtils.join(",", sticker.emojis)});
                    }
                }
            }
        } else {
            // Any other path, including stickers without an identifier, is rejected.
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        List<String> path = uri.getPathSegments();
        if (path.size() != 3 || !path.get(0).equals("stickers_asset")) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        try {
            // AssetManager.openFd works only for assets stored uncompressed; otherwise it throws
            // an IOException, which is reported here as FileNotFoundException.
            return getContext().getAssets().openFd(path.get(1) + "/" + path.get(2));
        } catch (IOException e) {
            throw new FileNotFoundException(uri + ": " + e.getMessage());
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
