// Stand-in for Bukkit's HandlerList: events declare one; the stand-in plugin manager keeps the handlers itself.
package org.bukkit.event;

public class HandlerList {
}
