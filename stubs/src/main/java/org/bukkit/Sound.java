// Stand-in for the host's API.
package org.bukkit;

public enum Sound {
	BLOCK_PISTON_EXTEND
}
