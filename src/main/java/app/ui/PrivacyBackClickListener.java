/*
 * Click handler that sends a tap to the back handling of the PrivacyActivity it was built with.
 */
package app.ui;

import android.view.View;

import pelrotec.wastickers.drmashoorgulati.activitys.PrivacyActivity;

public final class PrivacyBackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

    public PrivacyBackClickListener(final PrivacyActivity activity) {
        this.activity = activity;
    }

    /**
     * Holds the activity for as long as the listener is attached to a view.
     */
    public final PrivacyActivity activity;
}
