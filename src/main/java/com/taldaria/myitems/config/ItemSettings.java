/*
 * Loads item settings from the Bukkit configuration into public static fields that the rest of the
 * plugin reads. loadConfig reloads the configuration from Items.instance and walks a fixed list of
 * upper-case setting tokens. For each token it may register an in-memory default under a
 * mixed-case config path, then reads that path into the matching field. Only the four prefix and
 * suffix strings pass through TextUtils.translateColorCodes; every other string is stored as read.
 * Non-final fields hold Java defaults (false, 0, 0.0, null) until loadConfig runs, so it must be
 * called before any of them is read.
 */
package com.taldaria.myitems.config;

import com.taldaria.myitems.ability.TextUtils;
import com.taldaria.myitems.main.Items;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Holder class: it has no instance state, and each non-final field is rewritten on every
 * loadConfig call.
 */
public class ItemSettings {

    // Modifier.
    public static boolean enableVanillaModifier;
    public static boolean enableCustomLoreModifier;
    public static boolean customMobModifier;
    /**
     * Registered defaults are 1.0 for the vanilla, custom, overall damage and overall defense
     * scales, and 0.5 for the off-hand and absorb scales.
     */
    public static double scaleDamageVanilla; // Vanilla Item Damage Modifier.
    public static double scaleDamageCustom; // Custom Item Damage Modifier.
    public static double scaleOffhandValue; // OffHand Modifier. Default = 0.5 (50%).
    public static double scaleDamageOverall;
    public static double scaleDefenseOverall;
    public static double scaleAbsorbEffect;
    /**
     * Read with getInt from modus_Value, with a registered default of 30.
     */
    public static int modusValue;

    // Formatting
    public static String statsFormat;
    public static String buffsFormat;
    // Invisible colour-code markers.
    public final static String hiddenMarker1 = "§0§1§r";
    public final static String hiddenMarker2 = "§0§2§r";
    public final static String hiddenMarker3 = "§0§3§r";
    /**
     * These four are the only loaded strings converted by TextUtils.translateColorCodes, so they
     * hold translated colour codes rather than the raw & form from the file.
     */
    public static String statsPrefix;
    public static String statsSuffix;
    public static String buffsPrefix;
    public static String buffsSuffix;
    /**
     * Stored untranslated, so a reader gets the raw & codes, for example &a and &c by default.
     */
    public static String positiveValue;
    public static String negativeValue;
    /**
     * Symbol strings are also kept raw; each default begins with &7 followed by the symbol.
     */
    public static String rangeSymbol;
    public static String dividerSymbol;
    public static String multiplierSymbol;
    /**
     * Display labels for stats; the defaults equal the label itself, except that the two critical
     * labels default to Crit.Chance and Crit.Damage.
     */
    public static String damage;
    public static String defense;
    public static String criticalChance;
    public static String criticalDamage;
    public static String durability;
    /**
     * Read with getInt from the Interval path, with a registered default of 100.
     */
    public static int interval;

    // Buffs
    public static String strength;
    public static String protection;
    public static String vision;
    public static String jump;
    public static String absorb;
    /**
     * Replaced with a new five-element array on each load, ordered Strength, Protection, Vision,
     * Jump, Absorb.
     */
    public static String[] buffList;

    // Ability Weapons
    public static String poison;
    public static String wither;
    public static String lightning;
    public static String cannibalism;
    public static String vampirism;
    /**
     * Replaced on each load with a new array ordered Poison, Wither, Lightning, Cannibalism,
     * Vampirism.
     */
    public static String[] abilityWeapons;

    /**
     * Rereads the configuration and assigns every non-final field; calling it again, for example
     * after the file is edited, refreshes all of them from the reloaded values.
     */
    public static void loadConfig() {
        // The reload must come before getConfig so that the reads below see the current file
        // contents rather than the previously loaded ones.
        Items.instance.reloadConfig();
        // Each token here must have a case in both switches below, or its field stays unassigned.
        // All 37 tokens have matching cases in both.
        String[] settings = {"ENABLE_VANILLA_MODIFIER", "ENABLE_CUSTOM_LORE_MODIFIER", "CUSTOM_MOB_MODIFIER", "SCALE_DAMAGE_VANILLA", "SCALE_DAMAGE_CUSTOM",
                "SCALE_OFFHAND_VALUE", "SCALE_DAMAGE_OVERALL", "SCALE_DEFENSE_OVERALL", "SCALE_ABSORB_EFFECT", "MODUS_VALUE",
                "STATS_FORMAT", "BUFFS_FORMAT", "STATS_PREFIX", "STATS_SUFFIX", "BUFFS_PREFIX", "BUFFS_SUFFIX", "POSITIVE_VALUE", "NEGATIVE_VALUE",
                "RANGE_SYMBOL", "DIVIDER_SYMBOL", "MULTIPLIER_SYMBOL", "DAMAGE", "DEFENSE", "CRITICAL_CHANCE", "CRITICAL_DAMAGE", "DURABILITY", "INTERVAL",
                "STRENGTH", "PROTECTION", "VISION", "JUMP", "ABSORB",
                "POISON", "WITHER", "LIGHTNING", "CANNIBALISM", "VAMPIRISM"
        };
        // Taken once after the reload; both switches and the array building below use this same
        // object.
        FileConfiguration config = Items.instance.getConfig();
        // Each token goes through two steps: the first switch may register a default, and the
        // second reads the value. Registration must happen first so that the read can fall back to
        // it.
        for (String setting : settings) {
            // isSet is tested on the upper-case token itself, while the defaults and reads below
            // use the mixed-case paths, such as enable_Vanilla_Modifier.
            if (!config.isSet(setting)) {
                // addDefault only registers an in-memory fallback; nothing in this method saves it
                // to the file.
                switch (setting) {
                    case "ENABLE_VANILLA_MODIFIER":
                        config.addDefault("enable_Vanilla_Modifier", true);
                        break;
                    case "ENABLE_CUSTOM_LORE_MODIFIER":
                        config.addDefault("enable_CustomLore_Modifier", true);
                        break;
                    case "CUSTOM_MOB_MODIFIER":
                        config.addDefault("custom_Mob_Modifier", false);
                        break;
                    case "SCALE_DAMAGE_VANILLA":
                        config.addDefault("scale_Damage_Vanilla", 1.0);
                        break;
                    case "SCALE_DAMAGE_CUSTOM":
                        config.addDefault("scale_Damage_Custom", 1.0);
                        break;
                    case "SCALE_OFFHAND_VALUE":
                        config.addDefault("scale_OffHand_Value", 0.5);
                        break;
                    case "SCALE_DAMAGE_OVERALL":
                        config.addDefault("scale_Damage_Overall", 1.0);
                        break;
                    case "SCALE_DEFENSE_OVERALL":
                        config.addDefault("scale_Defense_Overall", 1.0);
                        break;
                    case "SCALE_ABSORB_EFFECT":
                        config.addDefault("scale_Absorb_Effect", 0.5);
                        break;
                    case "MODUS_VALUE":
                        // Registered as an int, so getInt on modus_Value returns 30 when the file
                        // lacks that path.
                        config.addDefault("modus_Value", 30);
                        break;
                    case "STATS_FORMAT":
                        // The & signs in this default stay in statsFormat as they are, since the
                        // read for STATS_FORMAT does not translate.
                        config.addDefault("Stats_Format", "&7<stats>: &c<value>");
                        break;
                    case "BUFFS_FORMAT":
                        config.addDefault("Buffs_Format", "&dGrants <buffs>");
                        break;
                    case "STATS_PREFIX":
                        config.addDefault("Stats_Prefix", "&7");
                        break;
                    case "STATS_SUFFIX":
                        config.addDefault("Stats_Suffix", "&7");
                        break;
                    case "BUFFS_PREFIX":
                        config.addDefault("Buffs_Prefix", "&d");
                        break;
                    case "BUFFS_SUFFIX":
                        config.addDefault("Buffs_Suffix", "&d");
                        break;
                    case "POSITIVE_VALUE":
                        config.addDefault("Positive_Value", "&a");
                        break;
                    case "NEGATIVE_VALUE":
                        config.addDefault("Negative_Value", "&c");
                        break;
                    case "RANGE_SYMBOL":
                        // The default is &7 followed by a single Unicode character given as an
                        // escape.
                        config.addDefault("Range_Symbol", "&7\u27a8");
                        break;
                    case "DIVIDER_SYMBOL":
                        config.addDefault("Divider_Symbol", "&7/");
                        break;
                    case "MULTIPLIER_SYMBOL":
                        config.addDefault("Multiplier_Symbol", "&7x");
                        break;
                    case "DAMAGE":
                        config.addDefault("Damage", "Damage");
                        break;
                    case "DEFENSE":
                        config.addDefault("Defense", "Defense");
                        break;
                    case "CRITICAL_CHANCE":
                        config.addDefault("Critical_Chance", "Crit.Chance");
                        break;
                    case "CRITICAL_DAMAGE":
                        config.addDefault("Critical_Damage", "Crit.Damage");
                        break;
                    case "DURABILITY":
                        config.addDefault("Durability", "Durability");
                        break;
                    case "INTERVAL":
                        // Registered as an int, so interval becomes 100 when the file lacks the
                        // Interval path.
                        config.addDefault("Interval", 100);
                        break;
                    case "STRENGTH":
                        config.addDefault("Strength", "Strength");
                        break;
                    case "PROTECTION":
                        config.addDefault("Protection", "Protection");
                        break;
                    case "VISION":
                        config.addDefault("Vision", "Vision");
                        break;
                    case "JUMP":
                        config.addDefault("Jump", "Jump");
                        break;
                    case "ABSORB":
                        config.addDefault("Absorb", "Absorb");
                        break;
                    case "POISON":
                        config.addDefault("Poison", "Poison");
                        break;
                    case "WITHER":
                        config.addDefault("Wither", "Wither");
                        break;
                    case "LIGHTNING":
                        config.addDefault("Lightning", "Lightning");
                        break;
                    case "CANNIBALISM":
                        config.addDefault("Cannibalism", "Cannibalism");
                        break;
                    case "VAMPIRISM":
                        config.addDefault("Vampirism", "Vampirism");
                        break;
                    // Never reached for the listed tokens, since each of them has its own case.
                    default:
                        break;
                }
            }
            // Runs for every token, whether or not a default was just registered; Bukkit getters
            // return the registered default when the file lacks the path.
            switch (setting) {
                case "ENABLE_VANILLA_MODIFIER":
                    // Without an explicit fallback, a missing path with no registered default
                    // gives false.
                    enableVanillaModifier = config.getBoolean("enable_Vanilla_Modifier");
                    break;
                case "ENABLE_CUSTOM_LORE_MODIFIER":
                    // The explicit fallback true applies only when neither the file nor the
                    // registered defaults hold this path.
                    enableCustomLoreModifier = config.getBoolean("enable_CustomLore_Modifier", true);
                    break;
                case "CUSTOM_MOB_MODIFIER":
                    customMobModifier = config.getBoolean("custom_Mob_Modifier");
                    break;
                case "SCALE_DAMAGE_VANILLA":
                    // getDouble also accepts an integer in the file, so a value of 2 becomes 2.0.
                    scaleDamageVanilla = config.getDouble("scale_Damage_Vanilla");
                    break;
                case "SCALE_DAMAGE_CUSTOM":
                    scaleDamageCustom = config.getDouble("scale_Damage_Custom");
                    break;
                case "SCALE_OFFHAND_VALUE":
                    scaleOffhandValue = config.getDouble("scale_OffHand_Value");
                    break;
                case "SCALE_DAMAGE_OVERALL":
                    scaleDamageOverall = config.getDouble("scale_Damage_Overall");
                    break;
                case "SCALE_DEFENSE_OVERALL":
                    scaleDefenseOverall = config.getDouble("scale_Defense_Overall");
                    break;
                case "SCALE_ABSORB_EFFECT":
                    scaleAbsorbEffect = config.getDouble("scale_Absorb_Effect");
                    break;
                case "MODUS_VALUE":
                    modusValue = config.getInt("modus_Value");
                    break;
                case "STATS_FORMAT":
                    // getString may return null if the path is missing and no default applies;
                    // that null is stored as is.
                    statsFormat = config.getString("Stats_Format");
                    break;
                case "BUFFS_FORMAT":
                    buffsFormat = config.getString("Buffs_Format");
                    break;
                case "STATS_PREFIX":
                    // The prefix and suffix values are translated once at load time, so readers
                    // can use them directly.
                    statsPrefix = TextUtils.translateColorCodes(config.getString("Stats_Prefix"));
                    break;
                case "STATS_SUFFIX":
                    statsSuffix = TextUtils.translateColorCodes(config.getString("Stats_Suffix"));
                    break;
                case "BUFFS_PREFIX":
                    buffsPrefix = TextUtils.translateColorCodes(config.getString("Buffs_Prefix"));
                    break;
                case "BUFFS_SUFFIX":
                    buffsSuffix = TextUtils.translateColorCodes(config.getString("Buffs_Suffix"));
                    break;
                case "POSITIVE_VALUE":
                    // Kept in raw & form, unlike the prefix and suffix strings above.
                    positiveValue = config.getString("Positive_Value");
                    break;
                case "NEGATIVE_VALUE":
                    negativeValue = config.getString("Negative_Value");
                    break;
                case "RANGE_SYMBOL":
                    rangeSymbol = config.getString("Range_Symbol");
                    break;
                case "DIVIDER_SYMBOL":
                    dividerSymbol = config.getString("Divider_Symbol");
                    break;
                case "MULTIPLIER_SYMBOL":
                    multiplierSymbol = config.getString("Multiplier_Symbol");
                    break;
                case "DAMAGE":
                    damage = config.getString("Damage");
                    break;
                case "DEFENSE":
                    defense = config.getString("Defense");
                    break;
                case "CRITICAL_CHANCE":
                    criticalChance = config.getString("Critical_Chance");
                    break;
                case "CRITICAL_DAMAGE":
                    criticalDamage = config.getString("Critical_Damage");
                    break;
                case "DURABILITY":
                    durability = config.getString("Durability");
                    break;
                case "INTERVAL":
                    // The value is read as a whole number through getInt.
                    interval = config.getInt("Interval");
                    break;
                case "STRENGTH":
                    strength = config.getString("Strength");
                    break;
                case "PROTECTION":
                    protection = config.getString("Protection");
                    break;
                case "VISION":
                    vision = config.getString("Vision");
                    break;
                case "JUMP":
                    jump = config.getString("Jump");
                    break;
                case "ABSORB":
                    absorb = config.getString("Absorb");
                    break;
                case "POISON":
                    poison = config.getString("Poison");
                    break;
                case "WITHER":
                    wither = config.getString("Wither");
                    break;
                case "LIGHTNING":
                    lightning = config.getString("Lightning");
                    break;
                case "CANNIBALISM":
                    cannibalism = config.getString("Cannibalism");
                    break;
                case "VAMPIRISM":
                    vampirism = config.getString("Vampirism");
                    break;
                // Unreachable for the tokens in the list, just like the default in the first
                // switch.
                default:
                    break;
            }
        }
        // These paths are read a second time after the loop, so each array element holds the same
        // string as the matching field, for example buffNames[0] and strength.
        String[] buffNames = {config.getString("Strength"), config.getString("Protection"), config.getString("Vision"),
                config.getString("Jump"), config.getString("Absorb")};
        String[] abilities = {config.getString("Poison"), config.getString("Wither"), config.getString("Lightning"),
                config.getString("Cannibalism"), config.getString("Vampirism")};
        // Plain assignment of the new arrays, so the field arrays are rebuilt on each load and
        // never reused between calls.
        buffList = buffNames;
        abilityWeapons = abilities;
    }
}
