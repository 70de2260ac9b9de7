package org.bukkit.event;

import java.lang.annotation.*;

// Stand-in for Bukkit's mark on a listener's event method.
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
}
