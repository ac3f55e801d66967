// Stand-in for the Google Play services client: connecting always succeeds, on the main looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GoogleApiClient {

    private final Context context;
    private final ConnectionCallbacks connectionCallbacks;
    // Never called: connecting cannot fail here.
    private final OnConnectionFailedListener failedListener;
    private boolean connected;
    private int connectCount;

    private GoogleApiClient(Context context, ConnectionCallbacks connectionCallbacks,
                            OnConnectionFailedListener failedListener) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    // The location stand-in reaches LocationManager through this Context.
    public Context getContext() {
        return context;
    }

    public void a() {
        connected = true;
        final int connectId = ++connectCount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Skipped if b() ran, or a later a() posted its own callback, in the meantime.
                if (connected && connectId == connectCount && connectionCallbacks != null) {
                    connectionCallbacks.onConnected(null);
                }
            }
        });
    }

    public void b() {
        connected = false;
    }

    public boolean d() {
        return connected;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(s2.b result);
    }

    public static class Builder {

        private final Context context;
        private ConnectionCallbacks connectionCallbacks;
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder a(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.connectionCallbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            this.failedListener = listener;
            return this;
        }

        public GoogleApiClient a() {
            return new GoogleApiClient(context, connectionCallbacks, failedListener);
        }
    }
}
