package pelrotec.wastickers.drmashoorgulati.activitys;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class Applications extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // One-time setup of the image pipeline and the drawee views
        Fresco.initialize(this);
    }

}
