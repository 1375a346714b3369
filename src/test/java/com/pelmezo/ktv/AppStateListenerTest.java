package com.pelmezo.ktv;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStateListenerTest {

    @Test
    public void theAppHoldsAudioFocusWhileInFront() {
        AppContext.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppStateListener listener = new AppStateListener();

        listener.onActivityEntered(activity);
        assertTrue(AudioFocusManager.getInstance().hasAudioFocus());

        listener.onActivityExited(activity);
        assertFalse(AudioFocusManager.getInstance().canResume());
    }
}
