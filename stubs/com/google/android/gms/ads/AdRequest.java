// Stand-in for the ad service's request (the ad SDK is not served): an empty value built by its
// Builder.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            // Builds a request that carries nothing.
            return new AdRequest();
        }
    }
}
