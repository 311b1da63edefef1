/*
 * Enabled registered callbacks take the press first, and the fallback runs only when none of them
 * is enabled.
 */
package pelrotec.wastickers.drmashoorgulati.activitys;

import androidx.activity.ComponentActivity;

/** Hands back to the activity's OnBackPressedDispatcher, whose fallback finishes the activity. */
public final class BackPressHelper {

    public static void handle(ComponentActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
