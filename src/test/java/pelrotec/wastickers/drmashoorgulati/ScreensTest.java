/*
 * Robolectric tests that drive the sticker app's screens the way a user does. The launcher's
 * parcelled intent fills the pack list, and a row tap opens the detail screen. Toolbar menus start
 * the share chooser and the privacy and help pages, and the up button finishes a screen. Shared
 * helpers take the next started intent from the shadow of the launching activity and build the
 * target activity from it. That way each test checks both which screen was asked for and what that
 * screen then shows. WhatsAppTest reuses assertButton.
 */
package pelrotec.wastickers.drmashoorgulati;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import pelrotec.wastickers.drmashoorgulati.activitys.HelpActivity;
import pelrotec.wastickers.drmashoorgulati.activitys.HomeActivity;
import pelrotec.wastickers.drmashoorgulati.activitys.MainActivity;
import pelrotec.wastickers.drmashoorgulati.activitys.PrivacyActivity;

/** The list, the detail, help and privacy, each opened the way the user opens it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** The activity that from started last, created from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so two calls in a row see two
        // different starts; when nothing was started it gives null, and the next line then fails
        // with a NullPointerException rather than an assertion message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start, resume and visible, so the returned
        // screen has its layout inflated and can be inspected straight away.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Compares the label with a string resource and the background with the drawable resource it
     * was inflated from; that pair tells the button's two states apart, add_to on b_green versus
     * open_whatsapp on b_red.
     */
    static void assertButton(TextView button, int text, int background) {
        assertEquals(button.getContext().getString(text), button.getText().toString());
        assertEquals(background, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    /**
     * Runs the menu item's action as a tap on it would, without opening the toolbar's overflow
     * first.
     */
    static void clickMenu(Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.tbID)).getMenu().performIdentifierAction(id, 0);
    }

    /**
     * Reaches the navigation up button without knowing its id by clicking every ImageButton child
     * of the toolbar; callers then expect the activity to be finishing.
     */
    static void clickUp(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.tbID);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    static void assertChooser(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as EXTRA_INTENT, and its text must contain
        // the app's package id after id=.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=pelrotec.wastickers.drmashoorgulati"));
    }

    @Test
    public void listShowsThePacksAndATapOpensTheDetail() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StartTest.launch()).setup().get();
        // Blocks until the background check completes; idling the main looper then delivers its
        // result, so the rows exist before they are counted.
        home.checkTask.get();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.rvID);
        // The pack list uses two columns, while the sticker grid checked further down uses four.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Pack Two", ((TextView) row.findViewById(R.id.nameID)).getText().toString());
        TextView add = row.findViewById(R.id.addID);
        assertEquals(View.VISIBLE, add.getVisibility());
        assertButton(add, R.string.add_to, R.drawable.b_green);

        // AsyncTasks executed after this point run inline on the calling thread, so the detail
        // screen's background work finishes during its setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        row.performClick();
        MainActivity detail = next(home, MainActivity.class);
        // Tapping the second row hands over the pack whose identifier is 2, the same row whose
        // name was Pack Two.
        assertEquals("2", detail.stickerPack.identifier);
        RecyclerView stickers = detail.findViewById(R.id.rvID);
        assertEquals(4, ((GridLayoutManager) stickers.getLayoutManager()).getSpanCount());
        assertEquals(3, stickers.getChildCount());
        // Idling delivers the detail screen's WhatsApp check; no WhatsApp is installed in this
        // test, so the button stays add_to on b_green.
        shadowOf(getMainLooper()).idle();
        assertButton(detail.addStickersText, R.string.add_to, R.drawable.b_green);
    }

    @Test
    public void menusOpenTheirScreens() {
        // Without the launcher's extra there are no packs, and no rows.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rvID)).getAdapter().getItemCount());
        clickMenu(home, R.id.shareAppID);
        assertChooser(home);
        clickMenu(home, R.id.policyAppID);
        next(home, PrivacyActivity.class);

        MainActivity main = WhatsAppTest.detail().get();
        // Help is reached from the detail screen's action_history item, while privacy was reached
        // from the list's menu.
        clickMenu(main, R.id.action_history);
        next(main, HelpActivity.class);
        clickMenu(main, R.id.action_share);
        assertChooser(main);
        // Up on the detail screen finishes it rather than starting another screen.
        clickUp(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Builds a page screen without extras, then checks its toolbar title, the asset URL last
     * loaded into its WebView, and that up finishes it.
     */
    static void assertPage(Class<? extends Activity> type, int title, String url) {
        Activity page = Robolectric.buildActivity(type).setup().get();
        assertEquals(page.getString(title), ((Toolbar) page.findViewById(R.id.tbID)).getTitle());
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wvID)).getLastLoadedUrl());
        clickUp(page);
        assertTrue(page.isFinishing());
    }

    @Test
    public void helpShowsItsPageAndGoesBack() {
        assertPage(HelpActivity.class, R.string.tool_help, "file:///android_asset/help_web.html");
    }

    @Test
    public void privacyShowsItsPageAndGoesBack() {
        assertPage(PrivacyActivity.class, R.string.tool_policy, "file:///android_asset/policy.html");
    }
}
