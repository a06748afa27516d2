// Stand-in for Bukkit's PluginManager: the enabled plug-ins' names and the registered event handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A class here, while Bukkit's PluginManager is an interface.
 */
public class PluginManager {

    private record Handler(JavaPlugin plugin, Listener listener, Method method) {
    }

    private final Set<String> enabled = ConcurrentHashMap.newKeySet();
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class)) this.handlers.add(new Handler(plugin, listener, method));
        this.handlers.sort(Comparator.comparing(handler -> handler.method.getAnnotation(EventHandler.class).priority()));
    }

    public boolean isPluginEnabled(String name) {
        return this.enabled.contains(name);
    }

    public void callEvent(Event event) {
        for (Handler handler : this.handlers) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (ReflectiveOperationException e) {
                System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin.getName());
                (e.getCause() == null ? e : e.getCause()).printStackTrace();
            }
        }
    }

    /**
     * Bukkit has no such method; this live set is what isPluginEnabled reads.
     */
    public Set<String> getEnabled() {
        return this.enabled;
    }

    /**
     * Bukkit removes a plug-in's handlers through HandlerList.unregisterAll instead.
     */
    public void unregisterEvents(JavaPlugin plugin) {
        this.handlers.removeIf(handler -> handler.plugin == plugin);
    }
}
