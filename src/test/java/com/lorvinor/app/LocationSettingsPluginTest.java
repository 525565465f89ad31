/*
 * Runs the LocationSettings plugin inside a Robolectric MainActivity and checks what each plugin
 * method resolves with and which activity it starts. Each call builds a new activity, sets the
 * shadowed location switch, dispatches the method by name and drains the main looper before
 * reading the result. The app and enabled fields keep the last call's state, so checks on started
 * activities or late results must follow that call.
 */
package com.lorvinor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.getcapacitor.PluginCall;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocationSettingsPluginTest {
  private final Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
    .getLaunchIntentForPackage("com.lorvinor.app");
  private MainActivity app;
  private Object enabled;

  private Object call(String method, boolean locationOn) throws Exception {
    app = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(locationOn);
    // The sentinel tells "never resolved" apart from "resolved without an enabled key", where opt
    // gives null.
    enabled = "unresolved";
    app.call("LocationSettings", method, new PluginCall(data -> enabled = data.opt("enabled")));
    // Runs callbacks posted to the main looper so a result produced asynchronously is captured
    // before returning.
    ShadowLooper.idleMainLooper();
    return enabled;
  }

  @Test
  public void launchIntentStartsMainActivity() {
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
  }

  @Test
  public void isEnabledFollowsTheDevice() throws Exception {
    assertEquals(false, call("isEnabled", false));
    assertEquals(true, call("isEnabled", true));
  }

  @Test
  public void promptResolvesFromTheSettingsCheck() throws Exception {
    assertEquals(true, call("prompt", true));
    assertNull(shadowOf(app).getNextStartedActivity());
    // With location off, prompt stays unresolved until the started activity returns; RESULT_OK
    // then yields true and RESULT_CANCELED yields false.
    for (int code : new int[] {Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
      assertEquals("unresolved", call("prompt", false));
      shadowOf(app).receiveResult(shadowOf(app).getNextStartedActivityForResult().intent, code, null);
      assertEquals(code == Activity.RESULT_OK, enabled);
    }
  }

  @Test
  public void openShowsLocationSettings() throws Exception {
    // open resolves with no enabled key, so the captured value is null.
    assertNull(call("open", true));
    assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
  }
}
