// Stand-in for Forge: an event bus that calls each handler whose parameter takes the event.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class EventBus {

  private final List<Method> handlers = new ArrayList<>();

  /** As Forge's bus does, finds the handlers with getMethods(), so only public static ones are seen. */
  public void register(Class<?> subscriber) {
    for (Method method : subscriber.getMethods()) {
      if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
          && method.getParameterCount() == 1) {
        handlers.add(method);
      }
    }
  }

  public void post(Object event) {
    for (Method handler : handlers) {
      if (handler.getParameterTypes()[0].isInstance(event)) {
        try {
          handler.invoke(null, event);
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException("Handler " + handler + " failed", e);
        }
      }
    }
  }
}
