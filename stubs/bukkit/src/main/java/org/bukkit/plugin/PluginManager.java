// Stand-in for Bukkit's plugin manager: loads the plugin jars of a folder from their plugin.yml, enables
// them softdepend-first, and calls the @EventHandler methods of registered listeners by priority.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<Map.Entry<Method, Listener>>();

	@SuppressWarnings("unchecked")
	public void loadPlugins(File folder) throws Exception {
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		URL[] urls = new URL[jars.length];
		for (int i = 0; i < jars.length; i++) {
			urls[i] = jars[i].toURI().toURL();
		}
		// One class loader for all plugins, so that each sees the classes of the others.
		ClassLoader loader = new URLClassLoader(urls, getClass().getClassLoader());
		for (File jar : jars) {
			Map<String, Object> description;
			try (JarFile file = new JarFile(jar); InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
				description = new Yaml().load(in);
			}
			String name = (String) description.get("name");
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
			Object softDepend = description.get("softdepend");
			Object commands = description.get("commands");
			plugin.init(name, new File(folder, name), softDepend == null ? Collections.<String>emptyList() : (List<String>) softDepend,
					commands == null ? Collections.<String>emptySet() : ((Map<String, Object>) commands).keySet());
			plugins.put(name, plugin);
		}
	}

	public void enablePlugins() {
		Set<JavaPlugin> started = new HashSet<JavaPlugin>();
		for (JavaPlugin plugin : plugins.values()) {
			enable(plugin, started);
		}
	}

	private void enable(JavaPlugin plugin, Set<JavaPlugin> started) {
		if (!started.add(plugin)) {
			return;
		}
		// Only softdepend orders the enabling here; Bukkit also honours depend and loadbefore and
		// will not enable a plugin whose depend is missing.
		for (String name : plugin.getSoftDepend()) {
			if (plugins.containsKey(name)) {
				enable(plugins.get(name), started);
			}
		}
		plugin.setEnabled(true);
		try {
			plugin.onEnable();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	public void disablePlugins() {
		List<JavaPlugin> enabled = new ArrayList<JavaPlugin>(plugins.values());
		Collections.reverse(enabled);
		for (JavaPlugin plugin : enabled) {
			if (plugin.isEnabled()) {
				try {
					plugin.onDisable();
				} catch (Throwable t) {
					t.printStackTrace();
				}
				plugin.setEnabled(false);
			}
		}
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Collection<JavaPlugin> getPlugins() {
		return plugins.values();
	}

	public boolean isPluginEnabled(String name) {
		JavaPlugin plugin = plugins.get(name);
		return plugin != null && plugin.isEnabled();
	}

	/**
	 * The plugin argument is ignored here, while Bukkit ties each handler to its plugin, refuses a
	 * disabled plugin and drops its handlers when that plugin is disabled.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new SimpleEntry<Method, Listener>(method, listener));
			}
		}
	}

	public void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values()) {
			for (Map.Entry<Method, Listener> handler : new ArrayList<Map.Entry<Method, Listener>>(handlers)) {
				Method method = handler.getKey();
				// The annotation's ignoreCancelled is never read here, while Bukkit skips such
				// handlers for a cancelled event.
				if (method.getAnnotation(EventHandler.class).priority() == priority && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(handler.getValue(), event);
					} catch (InvocationTargetException e) {
						Bukkit.getServer().print("Could not pass event " + event.getClass().getSimpleName() + ": " + e.getCause());
						e.getCause().printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
