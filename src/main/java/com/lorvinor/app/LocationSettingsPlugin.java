/*
 * Lets the web layer check whether device location is on, ask the user to turn it on, or open the
 * system location settings. prompt keeps its call in pending while Google Play services checks the
 * settings, then resolves it directly, through the dialog launcher registered in load, or after
 * opening the settings page. finishPrompt is where those paths resolve the call, and it clears
 * pending so a late second callback does nothing.
 */
package com.lorvinor.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.location.SettingsClient;

@CapacitorPlugin(name = "LocationSettings")
public class LocationSettingsPlugin extends Plugin {
  private ActivityResultLauncher<IntentSenderRequest> locationPrompt;
  private PluginCall pending;

  @Override
  public void load() {
    // The dialog counts as success on RESULT_OK or when location reads as on anyway, so a
    // cancelled dialog still reports true if the user turned location on some other way.
    locationPrompt = getActivity().registerForActivityResult(
      new ActivityResultContracts.StartIntentSenderForResult(),
      result -> finishPrompt(result.getResultCode() == Activity.RESULT_OK || isLocationOn())
    );
  }

  @PluginMethod
  public void isEnabled(PluginCall call) {
    JSObject result = new JSObject();
    result.put("enabled", isLocationOn());
    call.resolve(result);
  }

  @PluginMethod
  public void prompt(PluginCall call) {
    if (isLocationOn()) {
      JSObject result = new JSObject();
      result.put("enabled", true);
      call.resolve(result);
      return;
    }

    // Held here because the settings check and dialog answer asynchronously, after prompt has
    // returned.
    pending = call;

    try {
      // The request only describes what the settings must support, high accuracy at a 10000 ms
      // interval; no location updates are started.
      LocationRequest request = new LocationRequest.Builder(
        Priority.PRIORITY_HIGH_ACCURACY,
        10000L
      ).build();

      LocationSettingsRequest settings = new LocationSettingsRequest.Builder()
        .addLocationRequest(request)
        .setAlwaysShow(true)
        .build();

      SettingsClient client = LocationServices.getSettingsClient(getActivity());
      client.checkLocationSettings(settings)
        .addOnSuccessListener(unused -> finishPrompt(true))
        .addOnFailureListener(error -> {
          // A resolvable failure means the user can fix the settings in a system dialog; any other
          // failure, or a failed launch, falls back to the settings page.
          if (error instanceof ResolvableApiException) {
            try {
              IntentSenderRequest next = new IntentSenderRequest.Builder(
                ((ResolvableApiException) error).getResolution()
              ).build();
              locationPrompt.launch(next);
              // Returning here leaves pending to be resolved by the launcher callback registered
              // in load.
              return;
            } catch (Exception ignored) {
              // Fall through to system settings.
            }
          }

          // The settings page returns no result, so the call resolves at once, true only if
          // location already reads as on.
          openSettingsPage();
          finishPrompt(false);
        });
    } catch (Exception error) {
      openSettingsPage();
      finishPrompt(false);
    }
  }

  @PluginMethod
  public void open(PluginCall call) {
    openSettingsPage();
    call.resolve();
  }

  private void finishPrompt(boolean enabled) {
    if (pending == null) return;

    JSObject result = new JSObject();
    result.put("enabled", enabled || isLocationOn());
    pending.resolve(result);
    pending = null;
  }

  private void openSettingsPage() {
    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    getActivity().startActivity(intent);
  }

  private boolean isLocationOn() {
    try {
      LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
      if (manager == null) return false;
      // From API 28 one system switch decides; older versions count location as on if either the
      // GPS or the network provider is enabled.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return manager.isLocationEnabled();
      }
      return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    } catch (Exception error) {
      // A missing service or any error reads as location off.
      return false;
    }
  }
}
