/*
 * Receives the result of the enable-pack request and logs a reason when the consumer app cancels
 * it. A validation error from the returned intent is logged with that error, and a missing result
 * intent gets a generic message.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class AddPackResultCallback implements ActivityResultCallback<ActivityResult> {
    @Override
    public final void onActivityResult(ActivityResult result) {
        // Nothing is logged unless getResultCode() is RESULT_CANCELED.
        if(result.getResultCode() == Activity.RESULT_CANCELED){
            Intent data = result.getData();
            String error;
            if (data != null) {
                String validationError = data.getStringExtra("validation_error");
                // A cancelled result that carries data but no validation_error extra is dropped
                // without any log.
                if (validationError == null) {
                    return;
                }
                error = "Failed validation:" + validationError;
            } else {
                error = "pack not added to whatsapp.";
            }
            Log.e("AddPackActivity", error);
        }

    }

    /**
     * A single shared instance is enough because the callback keeps no state.
     */
    public static final AddPackResultCallback instance = new AddPackResultCallback();
}
