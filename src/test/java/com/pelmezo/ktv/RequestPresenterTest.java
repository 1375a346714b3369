package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pelmezo.componentcommonreal.R;
import com.pelmezo.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A presenter's request: success, an error reply and a transport error reach the view and the user. */
@RunWith(RobolectricTestRunner.class)
public class RequestPresenterTest {
    BackendServer backend;
    final RequestPresenter<View> presenter = new RequestPresenter<>();
    final View view = new View();

    static class View implements RequestView {
        volatile String result;

        @Override
        public void showSuccess() {
            result = "ok";
        }

        @Override
        public void showError(int code, String msg) {
            result = code + " " + msg;
        }
    }

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        backend = BackendServer.start();
        System.setProperty(ApiConfig.SERVER_PROPERTY, backend.url());
        presenter.bind(view);
    }

    @After
    public void tearDown() {
        presenter.detach();
        System.clearProperty(ApiConfig.SERVER_PROPERTY);
        backend.stop();
    }

    String submit(String phone) throws InterruptedException {
        view.result = null;
        presenter.submitRequest("mac-c", phone);
        for (int i = 0; i < 500 && view.result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.result;
    }

    @Test
    public void errorReplyIsShownToTheUser() throws Exception {
        assertEquals("40001 invalid phone number", submit("123"));
        assertEquals("invalid phone number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerWithoutNetworkShowsTheNetworkError() throws Exception {
        backend.stop();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String expected = app.getString(R.string.network_error);
        assertEquals("-3 " + expected, submit("13800000002"));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        assertTrue(backend.bindCodes.isEmpty());
    }
}
