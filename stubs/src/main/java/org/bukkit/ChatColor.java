/* Stand-in for the Bukkit API (stubs/): a plain replacement written for the stand-in server, not the real class. */
package org.bukkit;

public enum ChatColor {
    RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
