/* Stand-in host (stubs/): not a Minecraft server. It loads plug-ins and turns console lines into players, items, hits and ticks. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageModifier;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Started in a folder, it loads every jar in plugins/ (plugin.yml, main class, data folder
 * plugins/&lt;name&gt;/, onEnable), then reads console lines until "stop" or the end of input.
 */
public class StandinServer extends Server {
    private final File folder;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            log("[Console] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    public StandinServer(File folder, PrintStream out) {
        super(out);
        this.folder = folder;
    }

    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        System.setOut(out);
        StandinServer server = new StandinServer(new File("."), out);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars != null) {
            // Plug-ins load and enable in file-name order; depend and softdepend entries in
            // plugin.yml play no part, unlike Bukkit, which orders loading by them.
            Arrays.sort(jars);
            for (File jar : jars) {
                try {
                    server.loadPlugin(jar);
                } catch (IOException | ReflectiveOperationException | RuntimeException e) {
                    server.logError("Could not load " + jar, e);
                }
            }
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.log("> " + line);
            if (!server.execute(line)) {
                return;
            }
        }
        server.execute("stop");
    }

    /** Loads a plug-in from a jar (or a folder laid out as one) and enables it. */
    public JavaPlugin loadPlugin(File source) throws IOException, ReflectiveOperationException {
        // Each jar gets its own loader whose parent is the host's, so plug-ins cannot see one
        // another's classes, whereas Bukkit's plug-in loaders share classes between plug-ins.
        URLClassLoader loader = new URLClassLoader(new URL[] {source.toURI().toURL()}, getClass().getClassLoader());
        URL yml = loader.findResource("plugin.yml");
        if (yml == null) {
            throw new IOException(source + " holds no plugin.yml");
        }
        PluginDescriptionFile description;
        try (InputStream in = yml.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()), loader);
        for (Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet()) {
            Object usage = command.getValue() == null ? null : command.getValue().get("usage");
            // A later plug-in's command of the same name replaces the earlier one, and plugin.yml
            // aliases are never registered; Bukkit keeps the first holder of a label and registers
            // aliases too.
            commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), plugin, usage == null ? null : usage.toString()));
        }
        plugins.add(plugin);
        log("Enabling " + description.getName() + " v" + description.getVersion());
        try {
            // Each plug-in is enabled as soon as its own jar is read, before later jars are
            // loaded; Bukkit loads every plug-in before enabling any.
            plugin.setEnabled(true);
        } catch (RuntimeException e) {
            logError("Error occurred while enabling " + description.getName(), e);
        }
        return plugin;
    }

    /** Runs one console line; false once the server has stopped. */
    public boolean execute(String line) {
        try {
            if (line.startsWith("tab ")) {
                String[] parts = splitSender(line.substring(4)).split(" ", -1);
                PluginCommand command = command(parts[0]);
                Player player = sender(line.substring(4));
                try {
                    log("[" + player.getName() + "] tab " + command.tabComplete(player, parts[0], Arrays.copyOfRange(parts, 1, parts.length)));
                } catch (RuntimeException e) {
                    logError("Tab completion of /" + parts[0] + " threw an exception", e);
                }
            } else if (line.startsWith("/")) {
                dispatch(console, line.substring(1));
            } else if (line.contains(": /")) {
                dispatch(sender(line), splitSender(line));
            } else {
                String[] words = line.trim().split("\\s+");
                switch (words[0].toLowerCase()) {
                    case "join" -> join(words[1], words.length > 2 && words[2].equalsIgnoreCase("op"));
                    case "spawn" -> spawn(EntityType.valueOf(words[1].toUpperCase()), words[2]);
                    case "give" -> {
                        put(living(words[1]), words.length > 3 ? words[3] : "mainhand", new ItemStack(Material.valueOf(words[2].toUpperCase())));
                        log(words[1] + " gets " + words[2].toUpperCase());
                    }
                    case "equip" -> equip(living(words[1]), words[2]);
                    case "hit" -> hit(living(words[1]), living(words[2]), Double.parseDouble(words[3]));
                    case "shoot" -> shoot((Player) living(words[1]));
                    case "wear" -> wear((Player) living(words[1]));
                    case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                    case "look" -> look(living(words[1]));
                    case "stop" -> {
                        stop();
                        return false;
                    }
                    case "" -> {
                    }
                    default -> log("Unknown line: " + line);
                }
            }
        } catch (RuntimeException e) {
            log("Bad line '" + line + "': " + e);
        }
        return true;
    }

    private static String splitSender(String line) {
        return line.substring(line.indexOf(": /") + 3);
    }

    private Player sender(String line) {
        return (Player) living(line.substring(0, line.indexOf(": /")));
    }

    private PluginCommand command(String label) {
        PluginCommand command = getPluginCommand(label);
        if (command == null) {
            throw new IllegalArgumentException("Unknown command /" + label);
        }
        return command;
    }

    private void dispatch(CommandSender sender, String text) {
        String[] parts = text.split(" ");
        PluginCommand command = getPluginCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else if (!command.getPlugin().isEnabled()) {
            sender.sendMessage("Cannot execute command '" + parts[0] + "' in plugin " + command.getPlugin().getName() + " - plugin is disabled.");
        } else {
            try {
                command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
            } catch (RuntimeException e) {
                sender.sendMessage("An internal error occurred while attempting to perform this command");
                logError("Command /" + text + " threw an exception", e);
            }
        }
    }

    private World world() {
        return getWorlds().get(0);
    }

    private Location nextPlace() {
        return new Location(world(), world().getEntities().size(), 64, 0);
    }

    private void join(String name, boolean op) {
        world().addEntity(new Player(this, name, op, nextPlace()));
        log(name + " joined the game" + (op ? " as an operator" : ""));
    }

    private void spawn(EntityType type, String name) {
        world().addEntity(new LivingEntity(type, name, nextPlace(), new EntityEquipment()));
        log(type + " " + name + " spawned");
    }

    private LivingEntity living(String name) {
        for (Entity entity : world().getEntities()) {
            if (entity instanceof LivingEntity && entity.getName().equalsIgnoreCase(name)) {
                return (LivingEntity) entity;
            }
        }
        throw new IllegalArgumentException("No one is named " + name);
    }

    private void put(LivingEntity entity, String slot, ItemStack item) {
        EntityEquipment equipment = entity.getEquipment();
        switch (slot.toLowerCase()) {
            case "mainhand" -> equipment.setItemInMainHand(item);
            case "offhand" -> equipment.setItemInOffHand(item);
            case "helmet" -> equipment.setHelmet(item);
            case "chestplate" -> equipment.setChestplate(item);
            case "leggings" -> equipment.setLeggings(item);
            case "boots" -> equipment.setBoots(item);
            default -> throw new IllegalArgumentException("No slot " + slot);
        }
    }

    private void equip(LivingEntity entity, String slot) {
        ItemStack item = entity.getEquipment().getItemInMainHand();
        put(entity, slot, item);
        entity.getEquipment().setItemInMainHand(null);
        log(entity.getName() + " puts " + item.getType() + " in " + slot.toLowerCase());
    }

    /** Vanilla armour is not worked out (ARMOR starts at 0); absorption soaks 4 a level. */
    private void hit(LivingEntity attacker, LivingEntity victim, double damage) {
        Map<DamageModifier, Double> modifiers = new EnumMap<>(DamageModifier.class);
        modifiers.put(DamageModifier.BASE, damage);
        modifiers.put(DamageModifier.ARMOR, 0.0);
        double absorbing = 0;
        // Only absorption is read from effects; DAMAGE_RESISTANCE adds no RESISTANCE modifier
        // here, unlike Bukkit, which lowers damage by it.
        for (PotionEffect effect : victim.getActivePotionEffects()) {
            if (effect.getType() == PotionEffectType.ABSORPTION) {
                absorbing = 4 * (effect.getAmplifier() + 1);
            }
        }
        // Absorption is worked out afresh from the effect level on every hit and never runs down,
        // unlike the game, where absorbed damage uses up the extra health; with amplifier 0 and a
        // 6-damage hit the modifier is -4 each time.
        modifiers.put(DamageModifier.ABSORPTION, -Math.min(absorbing, damage));
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(attacker, victim, modifiers);
        getPluginManager().callEvent(event);
        double dealt = event.getFinalDamage();
        victim.setHealth(Math.max(0, Math.min(victim.getMaxHealth(), victim.getHealth() - dealt)));
        log(String.format(Locale.ROOT, "%s hits %s: damage %.2f, health %.2f", attacker.getName(), victim.getName(), dealt, victim.getHealth()));
    }

    private void shoot(Player player) {
        getPluginManager().callEvent(new EntityShootBowEvent(player, player.getInventory().getItemInMainHand()));
        log(player.getName() + " shoots");
    }

    private void wear(Player player) {
        ItemStack item = player.getInventory().getItemInMainHand();
        PlayerItemDamageEvent event = new PlayerItemDamageEvent(item);
        getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            // Durability always grows by exactly 1; Unbreaking and any damage amount play no part,
            // unlike the game.
            item.setDurability((short) (item.getDurability() + 1));
        }
        log("Wear of " + item.getType() + (event.isCancelled() ? " cancelled" : " not cancelled, damage " + item.getDurability()));
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (Entity entity : world().getEntities()) {
                if (entity instanceof LivingEntity) {
                    ((LivingEntity) entity).tickEffects();
                }
            }
            getScheduler().tick();
        }
        log(ticks + " ticks passed");
    }

    private void look(LivingEntity entity) {
        EntityEquipment equipment = entity.getEquipment();
        String name = entity.getName();
        log(name + " mainhand: " + equipment.getItemInMainHand());
        log(name + " offhand: " + equipment.getItemInOffHand());
        log(name + " helmet: " + equipment.getHelmet());
        log(name + " chestplate: " + equipment.getChestplate());
        log(name + " leggings: " + equipment.getLeggings());
        log(name + " boots: " + equipment.getBoots());
        String food = "";
        if (entity instanceof Player) {
            log(name + " inventory: " + ((Player) entity).getInventory().getOtherContents());
            food = ", food " + ((Player) entity).getFoodLevel();
        }
        log(String.format(Locale.ROOT, "%s health %.2f/%.2f%s, effects %s", name, entity.getHealth(), entity.getMaxHealth(), food,
                entity.getActivePotionEffects()));
    }

    private void stop() {
        List<JavaPlugin> reversed = new ArrayList<>(plugins);
        Collections.reverse(reversed);
        for (JavaPlugin plugin : reversed) {
            try {
                getPluginManager().disablePlugin(plugin);
            } catch (RuntimeException e) {
                logError("Error occurred while disabling " + plugin.getName(), e);
            }
        }
        log("Server stopped");
    }
}
