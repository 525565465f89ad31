// Stand-in for Capacitor.
package com.getcapacitor;

import android.content.Context;

public class Plugin {
  BridgeActivity activity;

  public void load() {}

  public BridgeActivity getActivity() {
    return activity;
  }

  public Context getContext() {
    return activity;
  }
}
