// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms:play-services-ads).
// This is a stand-in: no network, no server.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * An ad request: the test devices it names.
 */
public class AdRequest {

    private final Set<String> testDevices;

    private AdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {

        private final Set<String> testDevices = new HashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashSet<>(testDevices));
        }
    }
}
