// Stand-in for the host's API: a player prints what it is sent and hears.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public Location getLocation() {
		return new Location();
	}

	/**
	 * Only prints the sound and ignores the location, unlike Bukkit, which plays the sound to that
	 * player at the location.
	 */
	public void playSound(Location location, String sound, float volume, float pitch) {
		sendMessage("hears " + sound + " (volume " + volume + ", pitch " + pitch + ")");
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		playSound(location, sound.name().toLowerCase().replace('_', '.'), volume, pitch);
	}
}
