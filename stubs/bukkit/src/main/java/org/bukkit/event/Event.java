// Stand-in for Bukkit's Event: the base of all events the plugin manager calls.
package org.bukkit.event;

public abstract class Event {
}
