// Stand-in for Capacitor.
package com.getcapacitor;

import org.json.JSONException;
import org.json.JSONObject;

public class JSObject extends JSONObject {
  @Override
  public JSObject put(String key, boolean value) {
    try {
      super.put(key, value);
    } catch (JSONException error) {
      throw new RuntimeException(error);
    }
    return this;
  }
}
