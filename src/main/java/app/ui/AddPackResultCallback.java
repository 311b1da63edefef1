package app.ui;

import android.content.Intent;
import android.util.Log;

public final class AddPackResultCallback implements a.a.e.b_2 {
    @Override
    public final void a(Object o) {
        a.a.e.a_2 result = (a.a.e.a_2) o;
        int requestCode = AddPackActivity.defaultResultCode;
        // Nothing is logged unless result.b is 0.
        if(result.b == 0){
            Intent data = result.c_4;
            String error;
            // When data is present without a validation_error extra, nothing is logged. When data
            // is null, a generic message is logged instead.
            if (data != null) {
                String validationError = data.getStringExtra("validation_error");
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

    public static final AddPackResultCallback instance = new AddPackResultCallback();
}
