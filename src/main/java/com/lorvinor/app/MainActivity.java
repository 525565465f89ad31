/*
 * Registers the LocationSettings plugin with the Capacitor bridge before super.onCreate builds the
 * bridge.
 */
package com.lorvinor.app;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    registerPlugin(LocationSettingsPlugin.class);
    super.onCreate(savedInstanceState);
  }
}
