package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/** Stand-in for Bukkit's PluginManager: hands each event to every @EventHandler method that takes it. */
public class PluginManager {
    private final List<Object[]> handlers = new ArrayList<Object[]>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class)) {
                handlers.add(new Object[] {listener, m});
            }
        }
    }

    public void callEvent(Event event) {
        for (Object[] h : handlers) {
            Method m = (Method) h[1];
            if (m.getParameterTypes()[0].isInstance(event)) {
                try {
                    m.invoke(h[0], event);
                } catch (ReflectiveOperationException e) {
                    // Bukkit logs a failing handler and goes on; this rethrows and stops.
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
