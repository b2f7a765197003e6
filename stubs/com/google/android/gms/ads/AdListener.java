/* Stand-in for the ads service (not served here): no ad ever loads. */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
