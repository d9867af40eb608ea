// Stand-in for the host's API: a player or the console.
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public interface CommandSender {
	void sendMessage(String message);

	// The console holds every permission; a Player answers from those it was given.
	default boolean hasPermission(String permission) {
		return true;
	}

	default Server getServer() {
		return Bukkit.server;
	}
}
