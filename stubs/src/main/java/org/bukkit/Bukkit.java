package org.bukkit;

// Stand-in for Bukkit's static hold on the running server, which the server sets as it starts.
public final class Bukkit {
    public static Server server;
}
