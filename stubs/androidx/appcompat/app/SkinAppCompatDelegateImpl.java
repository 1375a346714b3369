// Stand-in for skin-support-appcompat's SkinAppCompatDelegateImpl (skin-support is served by no
// registry): the AppCompat delegate of a screen whose layouts inflate through the app's skin
// inflater factory (com.pelmezo.ktv.SkinInflaterFactory) first and through AppCompat otherwise.
// It lives in AppCompat's package because AppCompatDelegateImpl is package-private.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmezo.ktv.SkinInflaterFactory;
import com.pelmezo.ktv.SkinManager;

import java.util.Map;
import java.util.WeakHashMap;

public class SkinAppCompatDelegateImpl extends AppCompatDelegateImpl {

    public static final Map<Activity, AppCompatDelegate> DELEGATES = new WeakHashMap<>();

    public final Activity activity;

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        synchronized (DELEGATES) {
            AppCompatDelegate delegate = DELEGATES.get(activity);
            if (delegate == null) {
                delegate = new SkinAppCompatDelegateImpl(activity, callback);
                DELEGATES.put(activity, delegate);
            }
            return delegate;
        }
    }

    public SkinAppCompatDelegateImpl(Activity activity, AppCompatCallback callback) {
        super(activity, callback);
        this.activity = activity;
    }

    @Override
    public void installViewFactory() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (inflater.getFactory() != null) {
            return;
        }
        SkinInflaterFactory skin = SkinInflaterFactory.create(activity);
        SkinManager.getInstance().addFactory(activity, skin);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                View view = skin.onCreateView(parent, name, context, attrs);
                return view != null ? view : createView(parent, name, context, attrs);
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
    }
}
