/*
 * Checks the plugin's start-up: that it enables and writes its default config, that non-op players
 * are refused, and that a plugin.yml altered in any of several fields leaves the plugin disabled.
 */
package com.taldaria.myitems;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class PluginStartTest extends ServerTest {
    @Test
    void startsEnabledWithItsConfigAndCommands() throws Exception {
        assertTrue(host.plugin.isEnabled());
        assertTrue(Files.readString(folder.resolve("plugins/MyItems/config.yml")).contains("modus_Value: 30"));
        host.run("join Guest");
        // Guest is not an op, so each command is refused before any item is needed.
        for (String command : new String[] {"setname x", "addlore x", "setlore 1 x", "removelore 1", "clearlore", "addflag x",
                "removeflag x", "addenchant 1 x", "removeenchant x", "unbreakable", "attributes x", "myitems save x"}) {
            assertTrue(host.run("Guest: /" + command).contains("[Guest] §cYou dont have permission"), command);
        }
    }

    @Test
    void aChangedPluginYmlDisablesThePlugin() throws Exception {
        // This reads the built plugin.yml, so the resources must be compiled first.
        String original = Files.readString(Path.of("target/classes/plugin.yml"));
        String[][] changes = {{"author: Jane_Doe_(Example)", "author: Someone"}, {"support an item", "support any item"},
                {"version: Example", "version: 2.0"}, {"name: MyItems", "name: TheirItems"}, {"jane.doe", "john.doe"}};
        for (String[] change : changes) {
            // Each variant gets its own folder, named from the new text with non-word characters
            // dropped.
            Path changed = Files.createDirectories(folder.resolve(change[1].replaceAll("\\W", "")));
            Files.writeString(changed.resolve("plugin.yml"), original.replace(change[0], change[1]));
            Host host = new Host(folder.toFile(), changed.toFile());
            assertFalse(host.plugin.isEnabled(), change[1]);
            // Commands still reach the server, but they are answered with the disabled notice.
            assertTrue(host.run("join Admin op", "give Admin STICK", "Admin: /setname x").contains("plugin is disabled"), change[1]);
        }
    }
}
