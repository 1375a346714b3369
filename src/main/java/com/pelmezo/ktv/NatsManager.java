package com.pelmezo.ktv;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.pelmezo.carplay.nats.NatsMessageEntity;
import com.pelmezo.carplay.nats.NatsReplyMessage;
import com.pelmezo.carplay.nats.NatsServerInfo;

import io.nats.client.Consumer;
import io.nats.client.Dispatcher;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class NatsManager {

    private static final String LOCAL_COMMAND_HOST = "http://127.0.0.1:8192";

    private static final int MSG_FETCH = 1;
    private static final int MSG_CONNECT = 2;
    private static final int MSG_SUBSCRIBE = 3;
    private static final int MSG_QUIT = 6;

    private static final int STATUS_IDLE = 0;
    private static final int STATUS_FETCH = 1;
    private static final int STATUS_CONNECTING = 2;
    private static final int STATUS_CONNECTED = 3;
    private static final int STATUS_DISCONNECTED = 4;
    private static final int STATUS_ERROR = 5;

    /**
     * 当前状态
     */
    public volatile int status = STATUS_IDLE;
    public volatile boolean quitting;

    public final Handler handler;
    public final ApiHttpClient httpClient;

    public NatsServerInfo serverInfo;

    public NatsConnection connection;

    public Dispatcher subscription;

    public int retryCount = 0;

    public static volatile NatsManager instance;

    public static NatsManager getInstance() {
        if (instance == null) {
            synchronized (NatsManager.class) {
                if (instance == null) {
                    instance = new NatsManager();
                }
            }
        }
        return instance;
    }

    public NatsManager() {
        HandlerThread handlerThread = new HandlerThread("nats-main");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), new MessageHandler());
        httpClient = ApiManager.getInstance().getHttpClient();
    }

    public class MessageHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(@NonNull @NotNull Message message) {
            switch (message.what) {
                case MSG_FETCH:
                    if (status == STATUS_FETCH) {
                        KtvLog.error("NatsService", "MSG_FETCH mStatus is STATUS_FETCH ,break");
                    } else if (!NetworkUtils.isNetworkAvailable()) {
                        KtvLog.error("NatsService", "MSG_FETCH network is not available delay 5s retry");
                        handler.sendEmptyMessageDelayed(MSG_FETCH, 5000);
                    } else if (connection != null && connection.getStatus() == NatsConnection.Status.CONNECTED) {
                        KtvLog.error("NatsService", "MSG_FETCH Nats is connected, need not connect again");
                    } else {
                        status = STATUS_FETCH;
                        if (quitting) {
                            KtvLog.error("NatsService", "MSG_FETCH mQuitting ,release");
                            handler.sendEmptyMessage(MSG_QUIT);
                        } else {
                            fetchServerInfo();
                        }
                    }
                    break;
                case MSG_CONNECT:
                    if (serverInfo == null) {
                        KtvLog.error("NatsService", "MSG_CONNECT mServerInfo is null delay 10S retry fetch");
                        handler.sendEmptyMessageDelayed(MSG_FETCH, 5000);
                    } else if (serverInfo.getConn() == null) {
                        KtvLog.error("NatsService", "MSG_CONNECT mServerInfo.getConn() is null delay 10S retry fetch");
                        handler.sendEmptyMessageDelayed(MSG_FETCH, 5000);
                    } else if (quitting) {
                        KtvLog.error("NatsService", "MSG_CONNECT isStoped ,release");
                        handler.sendEmptyMessage(MSG_QUIT);
                    } else if (status == STATUS_CONNECTED || status == STATUS_CONNECTING) {
                        KtvLog.error("NatsService", "MSG_FETCH mStatus is STATUS_CONNECTING ,return");
                    } else {
                        status = STATUS_CONNECTING;
                        connect(serverInfo.getConn());
                    }
                    break;
                case MSG_SUBSCRIBE:
                    if (quitting) {
                        KtvLog.error("NatsService", "MSG_SUBSCRIBE is quit ,release");
                        handler.sendEmptyMessage(MSG_QUIT);
                    } else {
                        subscribe();
                    }
                    break;
                case MSG_QUIT:
                    status = STATUS_IDLE;
                    disconnect();
                    break;
                default:
                    break;
            }
            return false;
        }
    }


    public final void fetchServerInfo() {
        ApiRequest.Builder requestBuilder = new ApiRequest.Builder();
        requestBuilder.url("http://nats-server.example/getserver?mac=" + DeviceKeyProvider.getDeviceKey());
        ApiRequest request = requestBuilder.build();
        try (ApiResponse response = httpClient.newCall(request).execute()) {
            if (response.isSuccessful()) {
                String data = response.body().string();
                NatsServerInfo info = new Gson().fromJson(data, NatsServerInfo.class);
                if (info != null && info.getCode() == 0) {
                    serverInfo = info;
                    handler.sendEmptyMessage(MSG_CONNECT);
                    return;
                } else {
                    KtvLog.error("NatsService", "fetchServerInfo error code -> " + info.getCode());
                }
            } else {
                KtvLog.error("NatsService", "fetchServerInfo server failed and has retry times -> " + retryCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
            KtvLog.error("NatsService", "fetchServerInfo server exception and has retry times -> " + retryCount);
        }
        status = STATUS_IDLE;
        if (retryCount++ < 30) {
            handler.sendEmptyMessageDelayed(MSG_FETCH, 5000);
        }
    }

    public synchronized void start() {
        KtvLog.debug("NatsService", "NatsService start mStatus = " + status);
        if (status == STATUS_CONNECTED) {
            KtvLog.debug("NatsService", "NatsService start the status is STATUS_CONNECTED");
            return;
        }
        if (this.quitting) {
            this.quitting = false;
        }
        handler.sendEmptyMessage(MSG_FETCH);
    }

    public synchronized void stop() {
        KtvLog.debug("NatsService", "NatsManger stop mStatus = " + status);
        if (status == STATUS_DISCONNECTED) {
            KtvLog.debug("NatsService", "NatsManger stop the status is STATUS_DISCONNECTED");
            return;
        }

        if (this.quitting) {
            return;
        }
        this.quitting = true;
        handler.sendEmptyMessage(MSG_QUIT);
    }

    public boolean isConnected() {
        return connection != null && connection.getStatus() == NatsConnection.Status.CONNECTED;
    }

    public final void connect(NatsServerInfo.Connect connectInfo) {
        if (connectInfo == null) {
            KtvLog.debug("NatsService", "connectNatsServer connectInfo is null");
            return;
        }
        String server = connectInfo.getEip() + ":" + connectInfo.getPort();
        KtvLog.debug("NatsService", "connectNatsServer server " + server);

        NatsOptions.Builder building = new NatsOptions.Builder();

        building.server(server);
        building.connectionListener((conn, event) -> {
            KtvLog.debug("NatsService", "NatsThread connectionEvent events type -> " + event);
            if (event == NatsConnectionListener.Events.CONNECTED) {
                retryCount = 0;
                status = STATUS_CONNECTED;
                handler.sendEmptyMessage(MSG_SUBSCRIBE);
            } else if (event == NatsConnectionListener.Events.DISCONNECTED || event == NatsConnectionListener.Events.CLOSED) {
                status = STATUS_DISCONNECTED;
                if (!quitting) {
                    scheduleReconnect();
                }
            }
        });
        building.errorListener(new NatsErrorListener() {
            @Override
            public void slowConsumerDetected(NatsConnection conn, Consumer consumer) {
                KtvLog.debug("NatsService", "NatsThread slowConsumerDetected consumer -> " + consumer.getPendingMessageCount());
            }

            @Override
            public void errorOccurred(NatsConnection conn, String error) {
                KtvLog.debug("NatsService", "NatsThread errorOccurred error -> " + error);
                status = STATUS_ERROR;
                scheduleReconnect();
            }

            @Override
            public void exceptionOccurred(NatsConnection conn, Exception exp) {
                exp.printStackTrace();
                KtvLog.debug("NatsService", "NatsThread exceptionOccurred exp -> " + exp.getMessage());
                status = STATUS_ERROR;
                scheduleReconnect();
            }
        });
        building.noReconnect();
        building.pingInterval(Duration.ofSeconds(connectInfo.getPingInterval()));

        NatsOptions options = building.build();
        try {
            connection = NatsConnector.connect(options, true);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    public final void subscribe() {
        if (connection == null) {
            KtvLog.error("NatsService", "subscribe mConnection is null");
            return;
        }
        try {
            (subscription = connection.createDispatcher(this::onNatsMessage)).subscribe(getSubject());
            KtvLog.error("NatsService", "subscribe " + getSubject());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onNatsMessage(io.nats.client.Message msg) {
        Gson gson = new Gson();
        try {
            String originalJson = new String(msg.getData());
            KtvLog.debug("NatsService", "onNatsMessage message -> " + originalJson);
            NatsMessageEntity entity = gson.fromJson(originalJson, NatsMessageEntity.class);
            if (entity == null) {
                KtvLog.debug("NatsService", "onNatsMessage parse NatsMessageEntity null");
                NatsReplyMessage replyMessage = new NatsReplyMessage();
                replyMessage.result = buildErrorJson(5, "参数错误");
                publishReply(msg.getReplyTo(), gson.toJson(replyMessage));
            } else {
                NatsReplyMessage replyMessage = handleRequest(entity);
                publishReply(msg.getReplyTo(), gson.toJson(replyMessage));
            }
        } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
            KtvLog.debug("NatsService", "onNatsMessage parse NatsMessageEntity exception");
            NatsReplyMessage replyMessage = new NatsReplyMessage();
            replyMessage.result = buildErrorJson(5, "参数错误");
            publishReply(msg.getReplyTo(), gson.toJson(replyMessage));
        }
    }

    public final void disconnect() {
        if (this.subscription != null) {
            try {
                this.subscription.unsubscribe(getSubject());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        if (this.connection != null) {
            try {
                this.connection.closeDispatcher(this.subscription);
                this.connection.close();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        this.connection = null;
        this.subscription = null;
    }

    public final void publishReply(String replyTo, String message) {
        try {
            if (this.connection != null && this.connection.getStatus() == NatsConnection.Status.CONNECTED) {
                connection.publish(replyTo, message.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ApiRequest buildRequest(String method, String api, String data) {
        ApiRequest.Builder requestBuilder = new ApiRequest.Builder();
        if ("POST".equalsIgnoreCase(method)) {
            requestBuilder.post(HttpRequestBody.create(HttpMediaType.get("application/json; charset=utf-8"),
                    Base64Decoder.decodeToBytes(data)));
        } else if ("GET".equalsIgnoreCase(method)) {
            requestBuilder.get();
        }
        String url = LOCAL_COMMAND_HOST + api;
        requestBuilder.url(url);
        return requestBuilder.build();
    }

    public final NatsReplyMessage handleRequest(NatsMessageEntity entity) {
        ApiRequest request = buildRequest(entity.getMethod(), entity.getRoute(), entity.getData());
        NatsReplyMessage replyMessage = new NatsReplyMessage();
        try (ApiResponse response = httpClient.newCall(request).execute()) {
            if (response.isSuccessful()) {
                String message = response.body().string();
                KtvLog.debug("NatsService", "requestLocalHttpServer response -> " + message);
                replyMessage.result = message;
            } else {
                KtvLog.error("NatsService", "requestLocalHttpServer failed -> " + response.code() + ":" + response.message());
                replyMessage.result = buildErrorJson(2, "服务器错误");
            }
        } catch (Exception e) {
            KtvLog.error("NatsService", "requestLocalHttpServer exception -> ");
            e.printStackTrace();
            replyMessage.result = buildErrorJson(2, "服务器错误");
        }
        return replyMessage;
    }

    public final String buildErrorJson(int errorCode, String errorMsg) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", errorCode);
        map.put("msg", errorMsg);
        return new Gson().toJson(map);
    }

    public final String getSubject() {
        if (serverInfo == null) {
            KtvLog.debug("NatsService", "NatsService getSubject mServerInfo is null");
            return "";
        }
        if (serverInfo.getConn() == null) {
            KtvLog.debug("NatsService", "NatsService getSubject mServerInfo.getConn() is null");
            return "";
        }
        return DeviceKeyProvider.getDeviceKey() + "_" + serverInfo.getConn().getSubs();
    }

    public final void scheduleReconnect() {
        handler.removeMessages(MSG_FETCH);
        Duration duration = Duration.ofSeconds(5);
        if (serverInfo != null && serverInfo.getConn() != null) {
            duration = Duration.ofSeconds(serverInfo.getConn().getReconnectDelay());
        }
        handler.sendEmptyMessageDelayed(MSG_FETCH, duration.toMillis());
    }
}
