/*
 * Tests the launch path. ProcessActivity shows its version and loads every pack in a background
 * task through the app's StickerContentProvider. After a delay it starts HomeActivity with the
 * packs as a parcelable list and finishes itself. launch replays that path and returns the intent
 * after a parcel round trip, so other tests start the list with what the system would deliver.
 * Further tests open a single pack directly, make one provider query fail so that nothing opens
 * and a toast explains why, and query the provider the way WhatsApp does for metadata, stickers
 * and asset files.
 */
package pelrotec.wastickers.drmashoorgulati;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.sticker.pack.model.StickerPack;
import app.ui.StickerPackOpener;
import common.stickers.whatsapp.util.WhatsAppHelper;
import pelrotec.wastickers.drmashoorgulati.activitys.MainActivity;
import pelrotec.wastickers.drmashoorgulati.activitys.HomeActivity;
import pelrotec.wastickers.drmashoorgulati.activitys.ProcessActivity;

/** The launcher loads every pack through the provider and opens the list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Starts the launcher as the user does, and returns the intent that it opens the list with. */
    public static Intent launch() throws Exception {
        ProcessActivity activity = Robolectric.buildActivity(ProcessActivity.class).setup().get();
        assertEquals("v-9", ((TextView) activity.findViewById(R.id.versionID)).getText().toString());
        // Waits for the loading task; idling once delivers its result, but the list must not be
        // started yet because the start is held back by a delay.
        activity.fetchTask.get();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Advancing the simulated clock by 1200 ms passes that delay, after which the list has
        // been started and the launcher is finishing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1200));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The system parcels the extras between activities.
        Parcel parcel = Parcel.obtain();
        // Writing and re-reading the intent pushes the pack list through StickerPack's Parcelable
        // code, so a field it fails to carry shows up as a wrong value in the tests below.
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void launcherLoadsBothPacksAndOpensTheList() throws Exception {
        // Order follows the provider: index 0 is pack 1 and index 1 is Pack Two, identifier 2.
        List<StickerPack> packs = launch().getParcelableArrayListExtra("sticker_pack_list");
        assertEquals(2, packs.size());
        assertEquals("Pack Two", packs.get(1).name);
        assertEquals("02.webp", packs.get(0).stickers.get(1).imageFileName);
        // The provider's comma-joined emoji column, 😂,🤣 in the provider test below, arrives here
        // split into a list of two.
        assertEquals(List.of("😂", "🤣"), packs.get(0).stickers.get(1).emojis);
        assertEquals(3, packs.get(1).stickers.size());
    }

    @Test
    public void onePackOpensItsDetailScreen() {
        ProcessActivity activity = Robolectric.buildActivity(ProcessActivity.class).setup().get();
        // Loads the packs synchronously on the test thread and passes only the second one; with a
        // list of one pack, the opener starts MainActivity with that pack instead of the list.
        StickerPack pack = WhatsAppHelper.loadStickerPacks(activity).get(1);
        new StickerPackOpener(activity, new ArrayList<>(List.of(pack))).run();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pack, next.getParcelableExtra("sticker_pack"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPackThatFailsToLoadOpensNothingAndTheScreenSaysSo() throws Exception {
        // Creating the subclass under the app's authority routes this test's queries to it, so
        // only pack 2's sticker query fails.
        Robolectric.buildContentProvider(NoStickersOfPackTwo.class).create(StickerContentProvider.AUTHORITY);
        ProcessActivity activity = Robolectric.buildActivity(ProcessActivity.class).setup().get();
        activity.fetchTask.get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1200));
        // Even after the delay nothing is started: one pack that fails to load stops the whole
        // launch rather than being dropped, and a toast says so.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Sticker packs could not be loaded.", ShadowToast.getTextOfLatestToast());
    }

    /** A provider that answers no cursor for the second pack's stickers. */
    public static class NoStickersOfPackTwo extends StickerContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the exact path /stickers/2 gets null; metadata/2 and every query for pack 1
            // still go to the real provider.
            return uri.getPath().equals("/stickers/2") ? null : super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    /** What WhatsApp reads from the provider. */
    @Test
    public void providerServesAPackItsStickersAndTheirFiles() throws Exception {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor pack = resolver.query(StickerContentProvider.uri("metadata/2"), null, null, null, null)) {
            assertEquals(1, pack.getCount());
            pack.moveToFirst();
            // A metadata row carries 13 columns; only the identifier, name, tray icon and animated
            // flag are checked here, with 0 meaning a pack that is not animated.
            assertEquals(13, pack.getColumnCount());
            assertEquals("2", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_identifier")));
            assertEquals("Pack Two", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("tray.png", pack.getString(pack.getColumnIndexOrThrow("sticker_pack_icon")));
            assertEquals(0, pack.getInt(pack.getColumnIndexOrThrow("animated_sticker_pack")));
        }
        try (Cursor stickers = resolver.query(StickerContentProvider.uri("stickers/1"), null, null, null, null)) {
            assertEquals(3, stickers.getCount());
            // Position 1 is the second sticker, the same 02.webp with two emojis that the
            // parcelled pack carried.
            stickers.moveToPosition(1);
            assertEquals("02.webp", stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")));
            assertEquals("😂,🤣", stickers.getString(stickers.getColumnIndexOrThrow("sticker_emoji")));
        }
        try (AssetFileDescriptor file = resolver.openAssetFileDescriptor(StickerContentProvider.assetUri("1", "tray.png"), "r")) {
            // Reads the first four bytes of the tray file; in the PNG signature, bytes 1 to 3
            // spell PNG, which shows the descriptor opens the real image asset.
            byte[] head = new byte[4];
            file.createInputStream().read(head);
            assertEquals("PNG", new String(head, 1, 3));
        }
    }
}
