// A small stand-in for Google Mobile Ads (com.google.android.gms.ads), not the real SDK: the SDK is
// not served. A request carries nothing, as no ad server is asked.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
