/* Stand-in for the Bukkit API, not the real one: hands each event to the @EventHandler methods that take it. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
  private final List<Listener> listeners = new ArrayList<Listener>();
  private final List<Method> handlers = new ArrayList<Method>();

  public void registerEvents(Listener listener, Plugin plugin) {
    for (Method method : listener.getClass().getMethods()) {
      if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
        listeners.add(listener);
        handlers.add(method);
      }
    }
  }

  public void callEvent(Object event) {
    for (int i = 0; i < handlers.size(); i++) {
      Method handler = handlers.get(i);
      if (handler.getParameterTypes()[0].isInstance(event)) {
        try {
          handler.invoke(listeners.get(i), event);
        } catch (InvocationTargetException e) {
          // The handler's exception propagates here, whereas Bukkit logs it and goes on calling
          // the remaining handlers.
          throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e.getCause());
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
  }
}
