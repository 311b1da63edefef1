/*
 * Click handler that sends a tap to the back handling of the HelpActivity it was built with.
 */
package app.ui;

import android.view.View;

import pelrotec.wastickers.drmashoorgulati.activitys.HelpActivity;

public final class HelpBackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public HelpBackClickListener(final HelpActivity activity) {
        this.activity = activity;
    }

    /**
     * Holds the activity for as long as the listener is attached to a view.
     */
    public final HelpActivity activity;
}
