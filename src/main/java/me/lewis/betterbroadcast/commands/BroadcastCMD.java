/*
 * Handles /broadcast by joining the arguments into one message, turning & into § colour codes, and
 * sending it to every player with a configured prefix between two configured divider lines. It
 * then plays a configured sound to each online player, or the piston-extend sound when none is
 * set. Both player and non-player senders must hold the permission named by broadcastPerm, but the
 * branch for any other command name skips that check. Config values are read on each call, so
 * changes to the loaded config apply at the next broadcast.
 */
package me.lewis.betterbroadcast.commands;

import me.lewis.betterbroadcast.BetterBroadcast;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class BroadcastCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(command.getName().equalsIgnoreCase("broadcast")) {
			if (sender instanceof Player) {
				// getPlugin returns the loaded BetterBroadcast instance, and its config supplies
				// every setting used below.
				Plugin plugin = BetterBroadcast.getPlugin(BetterBroadcast.class);
				String broadcastPerm = plugin.getConfig().getString("broadcastPerm");
				// The permission node comes from config, so the config decides which node gates
				// the command.
				if (sender.hasPermission(broadcastPerm)) {
					if (args.length < 1) {
						sender.sendMessage("§cUsage: /broadcast <text>");
					} else {
						// Joins the arguments with single spaces, so [Hello, &aworld] becomes
						// "Hello &aworld".
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i < args.length; i++) {
							if (i > 0) {
								sb.append(" ");
							}
							sb.append(args[i]);
						}
						String broadcast = plugin.getConfig().getString("broadcast");
						String getBroadcastDivider1 = plugin.getConfig().getString("broadcastDivider1");
						String getBroadcastDivider2 = plugin.getConfig().getString("broadcastDivider2");
						String sound = plugin.getConfig().getString("sound");
						sender.getServer().broadcastMessage(getBroadcastDivider1);
						// Only the typed text has & replaced, while the prefix and dividers are
						// sent as stored; "Hello &aworld" becomes "Hello §aworld", which makes the
						// second word green.
						sender.getServer().broadcastMessage(broadcast + sb.toString().replaceAll("&", "§"));
						sender.getServer().broadcastMessage(getBroadcastDivider2);
						for(final Player allPlayers : Bukkit.getOnlinePlayers()){
							if (sound != null) {
								// This overload takes the sound key as a string from config, with
								// volume fixed at 10 and pitch at 1.
								allPlayers.playSound(allPlayers.getLocation(), sound, 10F, 1);
							} else {
								// The check sits inside the loop, so this line prints once for
								// each online player.
								System.out.println("No sound chosen in config, using block.piston.extend as default");
								allPlayers.playSound(allPlayers.getLocation(), Sound.BLOCK_PISTON_EXTEND, 10F, 1);
							}
						}
					}
				} else {
					sender.sendMessage("§cInsufficient permissions.");
				}
			} else {
				// Non-player senders such as the console go through the same permission check and
				// steps as players.
				Plugin plugin = BetterBroadcast.getPlugin(BetterBroadcast.class);
				String broadcastPerm = plugin.getConfig().getString("broadcastPerm");
				if (sender.hasPermission(broadcastPerm)) {
					if (args.length < 1) {
						sender.sendMessage("§cUsage: /broadcast <text>");
					} else {
						StringBuilder sb = new StringBuilder();
						for (int i = 0; i < args.length; i++) {
							if (i > 0) {
								sb.append(" ");
							}
							sb.append(args[i]);
						}
						String broadcast = plugin.getConfig().getString("broadcast");
						String getBroadcastDivider1 = plugin.getConfig().getString("broadcastDivider1");
						String getBroadcastDivider2 = plugin.getConfig().getString("broadcastDivider2");
						String sound = plugin.getConfig().getString("sound");
						sender.getServer().broadcastMessage(getBroadcastDivider1);
						sender.getServer().broadcastMessage(broadcast + sb.toString().replaceAll("&", "§"));
						sender.getServer().broadcastMessage(getBroadcastDivider2);
						for(final Player allPlayers : Bukkit.getOnlinePlayers()) {
							if (sound != null) {
								allPlayers.playSound(allPlayers.getLocation(), sound, 10F, 1);
							} else {
								System.out.println("No sound chosen in config, using block.piston.extend as default");
								allPlayers.playSound(allPlayers.getLocation(), Sound.BLOCK_PISTON_EXTEND, 10F, 1);
							}
						}
					}
				} else {
					sender.sendMessage("§cInsufficient permissions.");
				}
			}
		} else {
			// This branch runs when the executor gets a command not named broadcast; it checks no
			// permission and prints usage to standard output instead of to the sender.
			if (args.length < 1) {
				System.out.println("Usage: /broadcast <text>");
			} else {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < args.length; i++) {
					if (i > 0) {
						sb.append(" ");
					}
					sb.append(args[i]);
				}
				Plugin plugin = BetterBroadcast.getPlugin(BetterBroadcast.class);
				String broadcast = plugin.getConfig().getString("broadcast");
				String getBroadcastDivider1 = plugin.getConfig().getString("broadcastDivider1");
				String getBroadcastDivider2 = plugin.getConfig().getString("broadcastDivider2");
				String sound = plugin.getConfig().getString("sound");
				String message = sb.toString().replaceAll("&", "§");
				sender.getServer().broadcastMessage(getBroadcastDivider1);
				sender.getServer().broadcastMessage(broadcast + message);
				sender.getServer().broadcastMessage(getBroadcastDivider2);
				for(final Player allPlayers : Bukkit.getOnlinePlayers()){
					if (sound != null) {
						allPlayers.playSound(allPlayers.getLocation(), sound, 10F, 1);
					} else {
						System.out.println("No sound chosen in config, using block.piston.extend as default");
						allPlayers.playSound(allPlayers.getLocation(), Sound.BLOCK_PISTON_EXTEND, 10F, 1);
					}
				}
			}
		}
		// Returning true in every case keeps Bukkit from printing its own usage text, because
		// usage is sent by hand above.
		return true;
	}
}
