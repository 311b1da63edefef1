/*
 * Long-click handler that consumes every long click and does nothing else.
 */
package app.ui;

import android.view.View;

public final class HelpLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View v) {
        // Returning true marks the long click as handled, so no further long-click handling runs
        // for that view.
        return true;
    }

    public static final HelpLongClickListener instance = new HelpLongClickListener();
}
