// Stand-in for Google's AdRequest (no ad service here): an empty request built by its Builder.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
