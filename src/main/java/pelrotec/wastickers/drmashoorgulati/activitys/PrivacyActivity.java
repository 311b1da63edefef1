/*
 * Shows the privacy policy from a bundled HTML asset in a WebView below a toolbar with an up
 * arrow. onBackPressed does not call super, so leaving depends on BackPressHelper.handle, and the
 * toolbar arrow is handled by PrivacyBackClickListener.
 */
package pelrotec.wastickers.drmashoorgulati.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.PrivacyBackClickListener;
import app.ui.PrivacyLongClickListener;

import pelrotec.wastickers.drmashoorgulati.R;

public class PrivacyActivity extends AppCompatActivity {
    public static final int defaultCode = 0;

    @Override
    public void onBackPressed() {
        BackPressHelper.handle(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy);
        Toolbar toolbar = findViewById(R.id.tbID);
        toolbar.setTitle(R.string.tool_policy);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar set on the line above, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new PrivacyBackClickListener(this));

        WebView wvP = findViewById(R.id.wvID);

        wvP.getSettings().setDefaultFontSize(12);
        // The policy is read from the app's assets folder, not fetched from the network.
        wvP.loadUrl("file:///android_asset/policy.html");
        wvP.setBackgroundColor(Color.TRANSPARENT);
        // Long presses go to the shared listener instance, and the view is marked not
        // long-clickable with haptic feedback off.
        wvP.setOnLongClickListener(PrivacyLongClickListener.instance);
        wvP.setLongClickable(false);
        wvP.setHapticFeedbackEnabled(false);
    }
}
