/*
 * Shows a help page from a bundled HTML asset in a WebView below a toolbar with an up arrow.
 * onBackPressed does not call super, so leaving depends on BackPressHelper.handle, while the
 * toolbar arrow goes to HelpBackClickListener.
 */
package pelrotec.wastickers.drmashoorgulati.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.HelpBackClickListener;
import app.ui.HelpLongClickListener;

import pelrotec.wastickers.drmashoorgulati.R;

public class HelpActivity extends AppCompatActivity {
    public static final int defaultCode = 0;

    @Override
    public void onBackPressed() {
        BackPressHelper.handle(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_help);
        Toolbar toolbar = findViewById(R.id.tbID);
        toolbar.setTitle(R.string.tool_help);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar set just above, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new HelpBackClickListener(this));

        WebView wvP = findViewById(R.id.wvID);
        wvP.getSettings().setDefaultFontSize(12);
        // The page is read from the app's assets folder, not the network.
        wvP.loadUrl("file:///android_asset/help_web.html");
        wvP.setBackgroundColor(Color.TRANSPARENT);
        // Long presses go to the shared listener instance, and the view is marked not
        // long-clickable with haptic feedback off.
        wvP.setOnLongClickListener(HelpLongClickListener.instance);
        wvP.setLongClickable(false);
        wvP.setHapticFeedbackEnabled(false);
    }
}
