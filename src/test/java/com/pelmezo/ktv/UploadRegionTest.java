package com.pelmezo.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.pelmezo.stub.UploadServerStub;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class UploadRegionTest {
    private UploadServerStub server;

    @Before
    public void setUp() throws Exception {
        server = new UploadServerStub("ak1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String token(String ak, String payload) {
        return ak + ":sign:" + Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private int validate(AuthTokenManager manager, AuthToken token, AtomicReference<ConfigContext> code) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicInteger status = new AtomicInteger(99);
        manager.validate(token, (s, context, metrics) -> {
            status.set(s);
            code.set(context);
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return status.get();
    }

    @Test
    public void tokenFindsItsUploadHostsAndCachesThem() throws Exception {
        AuthToken token = AuthToken.parse(token("ak1", "{\"scope\":\"wow-record:a.aac\",\"deadline\":2000000000}"));
        assertNotNull(token);
        assertEquals("wow-record", token.scope);
        AuthTokenManager manager = new AuthTokenManager();
        manager.region = server.host();
        AtomicReference<ConfigContext> code = new AtomicReference<>();
        assertEquals(0, validate(manager, token, code));
        assertTrue(code.get().isSuccess());
        assertEquals(server.host(), manager.getHostList(token).hosts.get(0).domains.get(0));
        // the second check is answered from the cache
        assertEquals(0, validate(manager, token, code));
        assertEquals(1, server.queries);
    }

    @Test
    public void rejectedOrIncompleteTokensReportFailure() throws Exception {
        assertNull(AuthToken.parse(token("ak1", "{\"scope\":\"b\"}")));
        assertNull(AuthToken.parse("only:two"));
        AuthTokenManager manager = new AuthTokenManager();
        manager.region = server.host();
        AtomicReference<ConfigContext> code = new AtomicReference<>();
        assertEquals(-1, validate(manager, new AuthToken(null, "t", "", "b"), code));
        AuthToken unknown = AuthToken.parse(token("nokey", "{\"scope\":\"b\",\"deadline\":2000000000}"));
        assertEquals(-1, validate(manager, unknown, code));
        assertEquals(401, code.get().statusCode);
    }

    @Test
    public void blocksResumeFromSavedState() throws Exception {
        UploadBlockInfo chunk = new UploadBlockInfo(0, 10, 4, 0);
        assertEquals(3, chunk.blocks.size());
        assertEquals(8, chunk.blocks.get(2).offset);
        assertEquals(2, chunk.blocks.get(2).size);
        UploadBlock first = chunk.findFirstPendingBlock();
        first.start();
        first.state = UploadBlock.COMPLETE;
        first.etag = "e0";
        chunk.blocks.get(1).start();

        JSONObject saved = chunk.toJson();
        UploadBlockInfo resumed = UploadBlockInfo.fromJson(new JSONObject(saved.toString()));
        assertEquals(4, resumed.getUploadedBytes());
        // the block that was uploading when saved is sent again
        assertEquals(1, resumed.findFirstPendingBlock().index);
        assertTrue(!resumed.isComplete());
        resumed.reset();
        assertEquals(0, resumed.findFirstPendingBlock().index);
    }
}
