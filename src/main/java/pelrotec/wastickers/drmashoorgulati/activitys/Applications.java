package pelrotec.wastickers.drmashoorgulati.activitys;

import android.app.Application;
import android.content.Context;

import c.d.d.e.a_2;
import c.d.g.b.a.e_2;
import c.d.j.e.j;
import c.d.j.e.m;
import c.d.j.e.n;
import c.d.j.q.b_2;
import c.d.l.m.c_2;

import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.reflect.InvocationTargetException;

public class Applications extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // One-time setup of the image pipeline and the drawee views
        b_2.b();
        // The flag is set only on the first pass. Any later pass reaches the a_2.k call with the
        // one-time message and leaves the flag true.
        if (c.d.g.b.a.b_2.b) {
            a_2.k(c.d.g.b.a.b_2.class,
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            c.d.g.b.a.b_2.b = true;
        }
        n.a = true;
        if (!c.d.l.m.a_2.b()) {
            b_2.b();
            try {
                try {
                    // The initializer is looked up by name through reflection, so the app still
                    // builds without that class. Any lookup or invocation failure falls back to
                    // c.d.l.m.a_2.a with a new c_2.
                    Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
                            .getMethod("init", Context.class).invoke(null, this);
                } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
                        | NoSuchMethodException e) {
                    // Native code initializer is not available
                    c.d.l.m.a_2.a(new c_2());
                }
            } finally {
                b_2.b();
            }
        }
        Context applicationContext = getApplicationContext();
        // The builder and m.j both run while holding the m class lock.
        synchronized (m.class) {
            b_2.b();
            j.a_2 builder = new j.a_2(applicationContext, null);
            m.j(new j(builder, null));
            b_2.b();
        }
        b_2.b();
        // One e_2 instance, built from the application context, is stored in both static fields.
        SimpleDraweeView.i = c.d.g.b.a.b_2.a = new e_2(applicationContext);
        b_2.b();
        b_2.b();
    }

}
