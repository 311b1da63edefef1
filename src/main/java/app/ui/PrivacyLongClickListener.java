package app.ui;

import android.view.View;

import pelrotec.wastickers.drmashoorgulati.activitys.PrivacyActivity;

public final class PrivacyLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        int code = PrivacyActivity.defaultCode;
        return true;
    }

    public static final PrivacyLongClickListener instance = new PrivacyLongClickListener();
}
