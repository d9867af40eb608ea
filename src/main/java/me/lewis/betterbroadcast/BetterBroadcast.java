/*
 * Plugin entry point: on enable, writes the bundled default config if absent and sends /broadcast
 * to BroadcastCMD.
 */
package me.lewis.betterbroadcast;

import me.lewis.betterbroadcast.commands.BroadcastCMD;

import org.bukkit.plugin.java.JavaPlugin;

public final class BetterBroadcast extends JavaPlugin {

	public void onEnable() {
		getConfig().options().copyDefaults();
		saveDefaultConfig();
		getCommand("broadcast").setExecutor(new BroadcastCMD());
	}

	public void onDisable() {

	}
}
