/* Stand-in for the Bukkit API, which no registry here serves. */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Holds the loaded plug-ins and the event handlers of their listeners. */
public class PluginManager {
	private record Handler(Listener listener, Method method) {
	}

	private final Map<String, JavaPlugin> plugins = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	public void addPlugin(JavaPlugin plugin) {
		plugins.put(plugin.getDescription().getName(), plugin);
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods are searched, whereas Bukkit also finds non-public declared
		// handlers.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Handler(listener, method));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.method().getAnnotation(EventHandler.class).priority()));
	}

	/** Runs each handler of the event's class, in priority order. */
	public void callEvent(Event event) {
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0] == event.getClass()) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (IllegalAccessException | InvocationTargetException e) {
					// A failing handler stops the call, and later handlers do not run. Bukkit logs
					// the error and goes on with the rest.
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.method(), e);
				}
			}
		}
	}
}
