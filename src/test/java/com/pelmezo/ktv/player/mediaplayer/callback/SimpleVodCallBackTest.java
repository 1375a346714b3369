package com.pelmezo.ktv.player.mediaplayer.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.pelmezo.ktv.player.vod.VodAction;
import com.pelmezo.ktv.player.vod.VodReponseAction;
import com.pelmezo.ktv.player.vod.VodRequestAction;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Phone song requests: each is answered, and the answer goes out once the phone link is up. */
public class SimpleVodCallBackTest {

    @Test
    public void requestIsAnsweredAndSentOnlyAfterStartUp() {
        final List<VodReponseAction> handled = new ArrayList<>();
        final List<VodReponseAction> sent = new ArrayList<>();
        SimpleVodCallBack callBack = new SimpleVodCallBack() {
            @Override
            public void onDealAction(VodRequestAction request, VodReponseAction response) {
                handled.add(response);
            }
        };
        VodRequestAction cut = new VodRequestAction();
        cut.setAction(VodAction.ACTION_CUT);

        callBack.onAction(cut);
        assertEquals(1, handled.size());
        assertEquals(1, handled.get(0).getResponseCode());
        assertEquals(VodAction.ACTION_CUT, handled.get(0).getAction());
        assertEquals(0, sent.size());

        callBack.onStartUpComplete(sent::add);
        callBack.onAction(cut);
        assertEquals(1, sent.size());
        assertSame(handled.get(1), sent.get(0));
    }
}
