// Stand-in for Play services.
package com.google.android.gms.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
  private final Activity activity;

  SettingsClient(Activity activity) {
    this.activity = activity;
  }

  public Task<Void> checkLocationSettings(LocationSettingsRequest request) {
    // Unlike Play services, this ignores the request and only reads LocationManager, failing with
    // a resolution that opens the location settings screen.
    if (activity.getSystemService(LocationManager.class).isLocationEnabled()) return Tasks.forResult(null);
    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    PendingIntent resolution = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    return Tasks.forException(new ResolvableApiException(new Status(CommonStatusCodes.RESOLUTION_REQUIRED, null, resolution)));
  }
}
