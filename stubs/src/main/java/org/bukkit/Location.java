// Stand-in for the host's API.
package org.bukkit;

public class Location {
}
