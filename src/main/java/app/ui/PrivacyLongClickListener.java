/*
 * Long-click handler that consumes every long click and does nothing else.
 */
package app.ui;

import android.view.View;

public final class PrivacyLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        return true;
    }

    public static final PrivacyLongClickListener instance = new PrivacyLongClickListener();
}
