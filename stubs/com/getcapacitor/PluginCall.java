// Stand-in for Capacitor.
package com.getcapacitor;

import java.util.function.Consumer;

public class PluginCall {
  private final Consumer<JSObject> callback;

  public PluginCall(Consumer<JSObject> callback) {
    this.callback = callback;
  }

  public void resolve() {
    resolve(new JSObject());
  }

  public void resolve(JSObject data) {
    // Unlike Capacitor, which returns data to JavaScript, this only passes it to the callback.
    callback.accept(data);
  }
}
