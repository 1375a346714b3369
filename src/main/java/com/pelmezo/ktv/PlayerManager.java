package com.pelmezo.ktv;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Binds the player service process (PlayerRemoteService) and hands its ServiceProxy2 to the
 * players; the ServiceCallback hears when it connects and drops.
 */
public class PlayerManager {
    public static final String SERVICE_CLASS = "com.pelmezo.carplay.player.PlayerRemoteService";
    public static PlayerManager INSTANCE;

    public interface ParamsProvider {
        Bundle getParams();
    }

    public interface ServiceCallback {
        void onConnected();

        void onDisconnected();
    }

    public final Context context;
    public ParamsProvider paramsProvider;
    public ServiceCallback serviceCallback;
    public volatile ServiceProxy2 service;
    public boolean binding;

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ServiceProxy2.Stub.asInterface(binder);
            binding = false;
            KtvLog.info("PlayerManager", "player service connected");
            if (serviceCallback != null) {
                serviceCallback.onConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            binding = false;
            KtvLog.info("PlayerManager", "player service disconnected");
            if (serviceCallback != null) {
                serviceCallback.onDisconnected();
            }
        }
    };

    public PlayerManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PlayerManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PlayerManager(context);
        }
        return INSTANCE;
    }

    public void setParamsProvider(ParamsProvider provider) {
        this.paramsProvider = provider;
    }

    public void setServiceCallback(ServiceCallback callback) {
        this.serviceCallback = callback;
        if (service != null && callback != null) {
            callback.onConnected();
        }
    }

    /**
     * Asks for the bind (with the provider's params as extras) when bind is true and none is under
     * way. Returns null when the service can't be bound.
     */
    public synchronized PlayerManager start(boolean bind) {
        if (!bind || service != null || binding) {
            return this;
        }
        Intent intent = new Intent();
        intent.setClassName(context, SERVICE_CLASS);
        intent.setAction(ServiceProxy2.class.getName());
        if (paramsProvider != null) {
            intent.putExtras(paramsProvider.getParams());
        }
        binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        return binding ? this : null;
    }

    /**
     * The connected service, or null; with bindIfNeeded a bind is asked for when there is none.
     */
    public ServiceProxy2 getService(boolean bindIfNeeded) {
        if (service == null && bindIfNeeded) {
            start(true);
        }
        return service;
    }
}
