// Stand-in for the Google Mobile Ads SDK (no ad server here): ad event callbacks, all no-ops.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
