// Stand-in for the AdMob SDK's AdRequest (the SDK is not served on Maven Central): a request
// carries nothing, because ads never load here.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
