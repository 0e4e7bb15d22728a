// Stand-in for Bukkit's EntityDamageEvent: the stand-in server has no damage, so it never calls it.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
}
