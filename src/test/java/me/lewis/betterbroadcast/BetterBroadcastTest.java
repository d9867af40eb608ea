/*
 * Drives the plugin end to end through the stub server: each test writes a config under
 * plugins/BetterBroadcast, types command lines into Server.main and compares everything printed by
 * the stub players and console against an exact transcript. The @Before method rewrites the config
 * before every test, so a test that changes or deletes it leaves nothing behind for the next one.
 * The helper swaps System.out for a buffer only while the server runs, so each run returns just
 * the lines that run printed.
 */
package me.lewis.betterbroadcast;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class BetterBroadcastTest {
	private static final Path config = Path.of("plugins/BetterBroadcast/config.yml");
	private static final String settings = "broadcastPerm: perm\nbroadcast: 'P '\nbroadcastDivider1: D1\nbroadcastDivider2: D2\n";
	/**
	 * Each broadcast line appears once per online player in join order, alice then bob, because
	 * the stub broadcastMessage loops over its players list; the &a typed in the input is expected
	 * to come back as §a.
	 */
	private static final String broadcast = "[alice] D1\n[bob] D1\n[alice] P Hi §aall\n[bob] P Hi §aall\n[alice] D2\n[bob] D2\n";

	@Before
	public void writeSettings() throws Exception {
		Files.createDirectories(config.getParent());
		Files.writeString(config, settings + "sound: s\n");
	}

	// Starts with alice holding the permission and bob without it, types the input, returns what is printed.
	private static String run(String input) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(input.getBytes(UTF_8)));
		System.setOut(new PrintStream(printed, true, UTF_8));
		Server.main(new String[] { "alice:perm", "bob" });
		// System.out is put back before returning, so later output and assertion messages reach
		// the real console; System.in stays on the drained stream, which the next run replaces.
		System.setOut(out);
		return printed.toString(UTF_8);
	}

	@Test
	public void firstStartWritesTheBundledConfigAndLaterStartsKeepIt() throws Exception {
		Files.delete(config);
		run("");
		// The first start must copy the bundled config byte for byte, while the second start after
		// writeSettings must leave the edited file alone, which shows the copy happens only when
		// the file is missing.
		assertEquals(Files.readString(Path.of("classes/config.yml")), Files.readString(config));
		writeSettings();
		run("");
		assertEquals(settings + "sound: s\n", Files.readString(config));
	}

	@Test
	public void playerWithPermissionAndConsoleBroadcastToEveryone() throws Exception {
		String sound = broadcast + "[alice] hears s (volume 10.0, pitch 1.0)\n[bob] hears s (volume 10.0, pitch 1.0)\n";
		assertEquals(sound, run("alice broadcast Hi &aall\n"));
		assertEquals(sound, run("console broadcast Hi &aall\n"));
	}

	@Test
	public void noPermissionOrNoTextBroadcastsNothing() throws Exception {
		// Bob lacks perm and gets the permission error. Alice and the console give no text and get
		// the usage line, and the console's copy has no name prefix because it prints straight to
		// System.out.
		assertEquals("[bob] §cInsufficient permissions.\n[alice] §cUsage: /broadcast <text>\n§cUsage: /broadcast <text>\n",
				run("bob broadcast Hi\nalice broadcast\nconsole broadcast\n"));
	}

	@Test
	public void noSoundFallsBackToThePistonAndLogsIt() throws Exception {
		Files.writeString(config, settings);
		String fallback = "No sound chosen in config, using block.piston.extend as default\n";
		// With no sound key the notice is expected once per player, just before that player hears
		// the piston, so the order of these lines is part of what is checked.
		assertEquals(broadcast + fallback + "[alice] hears block.piston.extend (volume 10.0, pitch 1.0)\n" + fallback
				+ "[bob] hears block.piston.extend (volume 10.0, pitch 1.0)\n", run("alice broadcast Hi &aall\n"));
	}
}
