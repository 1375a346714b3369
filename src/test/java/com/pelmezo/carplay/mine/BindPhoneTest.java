package com.pelmezo.carplay.mine;

import static com.pelmezo.carplay.mine.UserCentreEnv.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelmezo.carplay.bindphone.BindPhoneFragment;
import com.pelmezo.carplay.bindphone.BindPhoneFragmentActivity;
import com.pelmezo.ktv.BroadcastHelper;
import com.pelmezo.ktv.CommonDialog;
import com.pelmezo.ktv.DeviceKeyProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding a phone by SMS code: the code the backend sent binds the phone once,
 * and the VIP it gives is announced as BUY_SUCCESS type 2.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    UserCentreEnv env;

    @Before
    public void setUp() throws Exception {
        env = new UserCentreEnv();
        env.logIn();
    }

    @After
    public void tearDown() {
        env.stop();
    }

    @Test
    public void theSentCodeBindsThePhone() {
        List<Integer> types = new ArrayList<>();
        BroadcastHelper.register(env.app, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                types.add(intent.getIntExtra("type_vip", -1));
            }
        }, "com.pelmezo.carplay.broadcast.BUY_SUCCESS");
        BindPhoneFragment page = UserCentreEnv.page(UserCentreEnv.open(BindPhoneFragmentActivity.class));

        page.phoneEdit.setText("13900000002");
        page.vCodeView.sendCodeView.performClick();
        String mac = DeviceKeyProvider.getDeviceKey();
        await(() -> env.backend.smsCodes.containsKey(mac));
        page.vCodeView.editText.setText(env.backend.smsCodes.get(mac));
        page.tvConfirm.performClick();

        await(() -> !types.isEmpty());
        assertEquals(List.of(2), types);
        CommonDialog done = (CommonDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.mine_bind_phone_tips_has_get_vip), done.titleView.getText().toString());
        assertTrue(env.backend.vipEnds.containsKey(UserCentreEnv.USER));
    }

    @Test
    public void aWrongCodeDoesNotBind() {
        BindPhoneFragment page = UserCentreEnv.page(UserCentreEnv.open(BindPhoneFragmentActivity.class));
        page.phoneEdit.setText("13900000002");
        page.vCodeView.sendCodeView.performClick();
        String mac = DeviceKeyProvider.getDeviceKey();
        await(() -> env.backend.smsCodes.containsKey(mac));
        String sent = env.backend.smsCodes.get(mac);
        page.vCodeView.editText.setText((sent.charAt(0) == '9' ? "0" : "9") + sent.substring(1));
        page.tvConfirm.performClick();

        await(() -> "wrong verification code".equals(UserCentreEnv.toast()));
        assertTrue(env.backend.smsCodes.containsKey(mac));
        assertFalse(env.backend.vipEnds.containsKey(UserCentreEnv.USER));
    }
}
