// Stand-in for Capacitor.
package com.getcapacitor;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

import com.getcapacitor.annotation.CapacitorPlugin;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeActivity extends ComponentActivity {
  private final List<Class<? extends Plugin>> registered = new ArrayList<>();
  private final Map<String, Plugin> plugins = new HashMap<>();

  public void registerPlugin(Class<? extends Plugin> type) {
    registered.add(type);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      for (Class<? extends Plugin> type : registered) {
        // Unlike Capacitor, this stub only instantiates and loads plugins; it builds no WebView or
        // JavaScript bridge.
        Plugin plugin = type.getDeclaredConstructor().newInstance();
        plugin.activity = this;
        plugins.put(type.getAnnotation(CapacitorPlugin.class).name(), plugin);
        plugin.load();
      }
    } catch (ReflectiveOperationException error) {
      throw new RuntimeException(error);
    }
  }

  /**
   * Capacitor's BridgeActivity has no such method; this stub uses it in place of JavaScript calls.
   */
  public void call(String pluginName, String methodName, PluginCall call) throws ReflectiveOperationException {
    Plugin plugin = plugins.get(pluginName);
    Method method = plugin.getClass().getMethod(methodName, PluginCall.class);
    if (!method.isAnnotationPresent(PluginMethod.class)) throw new NoSuchMethodException(methodName);
    method.invoke(plugin, call);
  }
}
