// Stand-in for Play services.
package com.google.android.gms.location;

public final class LocationRequest {
  public static final class Builder {
    /**
     * Priority and interval are ignored here; Play services' builder keeps them in the request.
     */
    public Builder(int priority, long intervalMillis) {}

    public LocationRequest build() {
      return new LocationRequest();
    }
  }
}
