// Stand-in for the host's server: main puts players given as name[:permission...] online, loads the plugin
// and runs each typed line "<player or console> <command> [text ...]", sending the usage when it returns false.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final List<Player> players = new ArrayList<>();

	/**
	 * Sends only to the listed players and returns nothing, unlike Bukkit, whose broadcastMessage
	 * also reaches the console and returns the number of recipients.
	 */
	public void broadcastMessage(String message) {
		for (Player player : players) {
			player.sendMessage(message);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		Map<String, CommandSender> senders = new HashMap<>();
		senders.put("console", System.out::println);
		for (String arg : args) {
			List<String> parts = Arrays.asList(arg.split(":"));
			Player player = new Player(parts.get(0), parts.subList(1, parts.size()));
			server.players.add(player);
			senders.put(parts.get(0), player);
		}
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split(" +");
			CommandSender sender = senders.get(words[0]);
			Command command = words.length > 1 ? plugin.getCommand(words[1]) : null;
			if (sender == null || command == null) {
				System.out.println("Unknown player or command");
			} else if (!command.getExecutor().onCommand(sender, command, words[1], Arrays.copyOfRange(words, 2, words.length))) {
				sender.sendMessage((String) ((Map<?, ?>) ((Map<?, ?>) description.get("commands")).get(words[1])).get("usage"));
			}
		}
	}
}
