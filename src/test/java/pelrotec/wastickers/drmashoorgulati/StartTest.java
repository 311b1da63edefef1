package pelrotec.wastickers.drmashoorgulati;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.sticker.pack.model.StickerPack;
import pelrotec.wastickers.drmashoorgulati.activitys.HomeActivity;
import pelrotec.wastickers.drmashoorgulati.activitys.ProcessActivity;

/** J1: the launcher loads every pack through the provider and opens the list. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLoadsBothPacksAndOpensTheList() throws Exception {
        ProcessActivity activity = Robolectric.buildActivity(ProcessActivity.class).setup().get();
        assertEquals("v-9", ((TextView) activity.findViewById(R.id.versionID)).getText().toString());
        activity.fetchTask.get();
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1200));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The system parcels the extras between activities.
        Parcel parcel = Parcel.obtain();
        next.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        List<StickerPack> packs = Intent.CREATOR.createFromParcel(parcel).getParcelableArrayListExtra("sticker_pack_list");
        assertEquals(2, packs.size());
        assertEquals("Dr Mashoor Gulati 2", packs.get(1).name);
        assertEquals("02.webp", packs.get(0).stickers.get(1).imageFileName);
        assertEquals(List.of("😂", "🤣"), packs.get(0).stickers.get(1).emojis);
        assertEquals(3, packs.get(1).stickers.size());
    }
}
