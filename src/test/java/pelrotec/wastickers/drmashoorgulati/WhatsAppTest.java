/*
 * Tests the add-to-WhatsApp flow against WhatsApp apps installed into Robolectric's package
 * manager. Each has a launcher activity and, when asked, a whitelist-check provider under
 * <package>.provider.sticker_whitelist_check. detail opens pack 1 with AsyncTasks run inline. A
 * click sends ENABLE_STICKER_PACK, EnableStickerPackActivity records the pack in
 * WhitelistCheckProvider.added, and the next resume rechecks it and turns the button into open
 * WhatsApp. That static set is shared by every test, so it is cleared before each one.
 */
package pelrotec.wastickers.drmashoorgulati;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelrotec.wastickers.drmashoorgulati.StickerContentProvider.AUTHORITY;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import common.stickers.whatsapp.util.WhatsAppHelper;
import pelrotec.wastickers.drmashoorgulati.activitys.HomeActivity;
import pelrotec.wastickers.drmashoorgulati.activitys.MainActivity;
import whatsapp.EnableStickerPackActivity;
import whatsapp.WhitelistCheckProvider;

/** The detail button adds the pack to WhatsApp, or opens WhatsApp once it has the pack. */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppTest {

    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void noPackAdded() {
        // added is static and outlives a single test, so without clearing it a pack added by one
        // test would already count as in WhatsApp in the next.
        WhitelistCheckProvider.added.clear();
    }

    /** Installs a WhatsApp app with its launcher activity and, if asked, its whitelist provider. */
    void install(String packageName, boolean provider) {
        // A .Main activity with a MAIN/LAUNCHER filter gives the package a launchable entry; the
        // open WhatsApp click starts it, com.whatsapp.Main in the first test.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, launcher);
        if (provider) {
            // Without this provider the app is installed but cannot be asked, and isPackInWhatsApp
            // then treats it as lacking the pack, as the w4b cases below show.
            Robolectric.buildContentProvider(WhitelistCheckProvider.class).create(packageName + ".provider.sticker_whitelist_check");
        }
    }

    /** The first pack's detail screen, once its WhatsApp check has shown. */
    static ActivityController<MainActivity> detail() {
        // Inline execution lets the screen's WhatsApp check finish during setup; idling then posts
        // its result to the UI before the controller is returned.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, MainActivity.class)
                .putExtra("sticker_pack", WhatsAppHelper.loadStickerPacks(context).get(0));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    @Test
    public void addsThePackThenOpensWhatsApp() throws Exception {
        install("com.whatsapp", true);
        ActivityController<MainActivity> controller = detail();
        MainActivity activity = controller.get();
        ScreensTest.assertButton(activity.addStickersText, R.string.add_to, R.drawable.b_green);

        activity.addStickersText.performClick();
        // The add intent is started for a result, which is why it is read from the for-result
        // queue.
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", add.getAction());
        assertEquals("1", add.getStringExtra("sticker_pack_id"));
        assertEquals(AUTHORITY, add.getStringExtra("sticker_pack_authority"));
        assertEquals("Pack One", add.getStringExtra("sticker_pack_name"));
        // Running the intent through EnableStickerPackActivity adds authority/1 to the whitelist;
        // the result is then handed back to the detail screen the way WhatsApp would return it.
        Activity whatsApp = Robolectric.buildActivity(EnableStickerPackActivity.class, new Intent(add)).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(whatsApp).getResultCode());
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);

        // Pause then resume triggers the recheck, and idling delivers it, so the button turns to
        // open_whatsapp on b_red.
        controller.pause().resume();
        shadowOf(getMainLooper()).idle();
        ScreensTest.assertButton(activity.addStickersText, R.string.open_whatsapp, R.drawable.b_red);
        activity.addStickersText.performClick();
        assertEquals("com.whatsapp.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScreenResumesWithoutWaitingForWhatsAppsAnswer() throws Exception {
        install("com.whatsapp", true);
        ActivityController<MainActivity> controller = detail();
        // The pack is already whitelisted, but the recheck that resume starts is held on the
        // latch, so the screen can be inspected before the answer arrives.
        WhitelistCheckProvider.added.add(AUTHORITY + "/1");
        CountDownLatch answer = new CountDownLatch(1);
        List<Thread> checks = new ArrayList<>();
        // Each executed task gets a thread that waits up to 2 s for the latch before running; only
        // the first recorded thread is ever started, so the test relies on resume executing a
        // single check.
        ShadowPausedAsyncTask.overrideExecutor(command -> {
            checks.add(new Thread(() -> {
                try {
                    answer.await(2, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
                command.run();
            }));
            checks.get(0).start();
        });
        controller.pause().resume();
        // resume has returned while the check is still blocked, so the flag is still false: the
        // screen does not wait for WhatsApp's answer.
        assertFalse(controller.get().isInWhatsApp);
        answer.countDown();
        // join waits for the check to finish off the main thread; idling then applies the result
        // it posted.
        checks.get(0).join();
        shadowOf(getMainLooper()).idle();
        assertTrue(controller.get().isInWhatsApp);
        ScreensTest.assertButton(controller.get().addStickersText, R.string.open_whatsapp, R.drawable.b_red);
    }

    @Test
    public void listHidesTheAddControlOfAPackInWhatsAppAndAddsTheOther() throws Exception {
        install("com.whatsapp", true);
        // Pack 1 is whitelisted before the list loads, so its row hides the add control while the
        // row for pack 2 keeps it.
        WhitelistCheckProvider.added.add(AUTHORITY + "/1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StartTest.launch()).setup().get();
        home.checkTask.get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.rvID);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.addID).getVisibility());
        list.getChildAt(1).findViewById(R.id.addID).performClick();
        Intent add = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("2", add.getStringExtra("sticker_pack_id"));
        // With only com.whatsapp installed and lacking pack 2, the add intent is sent without a
        // package.
        assertNull(add.getPackage());
    }

    @Test
    public void aRefusalIsLogged() {
        install("com.whatsapp", false);
        MainActivity activity = detail().get();
        activity.addStickersText.performClick();
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Asking for pack 9, which the provider does not have, makes EnableStickerPackActivity
        // refuse with a validation_error extra.
        Intent unknownPack = new Intent(add).putExtra("sticker_pack_id", "9");
        Activity whatsApp = Robolectric.buildActivity(EnableStickerPackActivity.class, unknownPack).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(whatsApp).getResultCode());
        // The screen gets a refusal twice: with the error extra it logs Failed validation followed
        // by the message, and with no data it logs pack not added to whatsapp.
        shadowOf(activity).receiveResult(add, Activity.RESULT_CANCELED, shadowOf(whatsApp).getResultIntent());
        shadowOf(activity).receiveResult(add, Activity.RESULT_CANCELED, null);
        assertEquals("Failed validation:no sticker pack 9 at " + AUTHORITY, ShadowLog.getLogsForTag("AddPackActivity").get(0).msg);
        assertEquals("pack not added to whatsapp.", ShadowLog.getLogsForTag("AddPackActivity").get(1).msg);
    }

    @Test
    public void packIsInWhatsAppWhenEveryInstalledAppHasIt() {
        // With nothing installed, the pack is reported absent.
        assertFalse(WhatsAppHelper.isPackInWhatsApp(context, "1"));
        install("com.whatsapp", true);
        WhitelistCheckProvider.added.add(AUTHORITY + "/1");
        assertTrue(WhatsAppHelper.isPackInWhatsApp(context, "1"));
        assertFalse(WhatsAppHelper.isPackInWhatsApp(context, "2"));
        // A second app without a whitelist provider makes pack 1 absent again, because every
        // installed app must report it.
        install("com.whatsapp.w4b", false);
        assertFalse(WhatsAppHelper.isPackInWhatsApp(context, "1"));
    }

    @Test
    public void clickWithoutWhatsAppShowsAToastAndOffersAPackToTheAppThatLacksIt() {
        MainActivity activity = detail().get();
        activity.addStickersText.performClick();
        // Without any WhatsApp installed, the click only shows a toast and starts nothing.
        assertEquals("Whatsapp not found.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        install("com.whatsapp", true);
        install("com.whatsapp.w4b", false);
        WhitelistCheckProvider.added.add(AUTHORITY + "/1");
        activity.addStickersText.performClick();
        // com.whatsapp already has pack 1 and w4b cannot report it, so the add intent names w4b as
        // its package.
        assertEquals("com.whatsapp.w4b", shadowOf(activity).getNextStartedActivityForResult().intent.getPackage());
    }
}
