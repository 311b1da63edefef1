package app.ui;

import android.view.View;

import pelrotec.wastickers.drmashoorgulati.activitys.HelpActivity;

public final class HelpLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        int code = HelpActivity.defaultCode;
        return true;
    }

    public static final HelpLongClickListener instance = new HelpLongClickListener();
}
