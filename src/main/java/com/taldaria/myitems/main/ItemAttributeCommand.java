/*
 * Handles an admin command that edits the item in the player's main hand, after checking in turn
 * that the sender is a player, has the admin permission, holds something and gave at least one
 * argument. The first argument picks a branch. NBT or tag hands an attribute key and an equipment
 * slot to NbtAttributes. Status, buffs and ability each write one lore line through ItemLore and
 * put the edited stack back in the hand. Stats and buff lines carry hidden marker codes, and
 * ability lines carry fixed wording; the code finds an existing line by that text, so running the
 * command again replaces the line rather than adding a second one.
 */
package com.taldaria.myitems.main;

import com.taldaria.myitems.config.ItemSettings;
import com.taldaria.myitems.ability.ConversionUtil;
import com.taldaria.myitems.ability.ItemLore;
import com.taldaria.myitems.ability.TextUtils;
import com.taldaria.myitems.ability.NbtAttributes;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps no fields, so each call works only from its arguments and the current main-hand stack.
 */
public class ItemAttributeCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The casts to Player below are only reached after this check, so console senders get a
        // line on standard output and nothing else.
        if (!(sender instanceof Player)) {
            System.out.println("This command can only be executed by a player!");
            return true;
        }
        // Permission is checked before the held item, so a player without the permission learns
        // nothing about their hand.
        if (!sender.hasPermission("myitems.admin")) {
            sender.sendMessage("§cYou dont have permission");
            Player player = (Player) sender;
            player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
            return true;
        }
        // An empty hand reports as AIR, and there is no item to edit, so the command stops here.
        if (((Player) sender).getInventory().getItemInMainHand().getType() == Material.AIR) {
            sender.sendMessage("§cYou must hold an item!");
            Player player = (Player) sender;
            player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
            return true;
        }

        // Every branch below reads args[0], so at least one argument must be present before
        // dispatch.
        if (args.length < 1) {
            sender.sendMessage("- §c/attributes <att>");
            Player player = (Player) sender;
            player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
            return true;
        }
        // Each path that reaches the applyAttributes call sets slot first, either in the slot-name
        // switch or in the material switch.
        String slot;
        Player player = (Player) sender;
        // The item is reassigned each time ItemLore.setLoreLine returns an edited stack, while
        // itemmeta stays the metadata read here and is used only to search the existing lore.
        ItemStack item = player.getInventory().getItemInMainHand();
        ItemMeta itemmeta = item.getItemMeta();

        // Form is NBT <key> [slot]; args[1] is passed through unchanged as the attribute key.
        if (args[0].equalsIgnoreCase("NBT") || args[0].equalsIgnoreCase("tag")) {
            if (args.length < 2) {
                sender.sendMessage("- §cInvalid nbt Key!");
                player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                return true;
            }
            // Material is read here only for the fallback slot choice when no slot argument is
            // given.
            Material itemtype = item.getType();

            // Slot names are matched case-insensitively, so "Pants" and "legs" both give legs, and
            // "all" is passed through as its own value.
            if (args.length > 2) {
                // An explicit slot name is the third argument; an unknown one gives mainhand.
                switch (args[2].toLowerCase()) {
                    case "helmet":
                    case "head":
                        slot = "head";
                        break;
                    case "chestplate":
                    case "armor":
                    case "armour":
                    case "chest":
                        slot = "chest";
                        break;
                    case "leggings":
                    case "pants":
                    case "legs":
                        slot = "legs";
                        break;
                    case "boots":
                    case "feet":
                        slot = "feet";
                        break;
                    case "main":
                    case "primary":
                    case "mainhand":
                        slot = "mainhand";
                        break;
                    case "off":
                    case "secondary":
                    case "offhand":
                        slot = "offhand";
                        break;
                    case "all":
                        slot = "all";
                        break;
                    default:
                        slot = "mainhand";
                        break;
                }
            } else {
                // Without a slot argument the slot follows the held material: DIAMOND_BOOTS gives
                // feet, ELYTRA counts as chest, and anything not listed, such as a sword, gives
                // mainhand.
                switch (itemtype) {
                    case LEATHER_HELMET:
                    case CHAINMAIL_HELMET:
                    case IRON_HELMET:
                    case DIAMOND_HELMET:
                    case GOLD_HELMET:
                        slot = "head";
                        break;
                    case LEATHER_CHESTPLATE:
                    case CHAINMAIL_CHESTPLATE:
                    case IRON_CHESTPLATE:
                    case DIAMOND_CHESTPLATE:
                    case GOLD_CHESTPLATE:
                    case ELYTRA:
                        slot = "chest";
                        break;
                    case LEATHER_LEGGINGS:
                    case CHAINMAIL_LEGGINGS:
                    case IRON_LEGGINGS:
                    case DIAMOND_LEGGINGS:
                    case GOLD_LEGGINGS:
                        slot = "legs";
                        break;
                    case LEATHER_BOOTS:
                    case CHAINMAIL_BOOTS:
                    case IRON_BOOTS:
                    case DIAMOND_BOOTS:
                    case GOLD_BOOTS:
                        slot = "feet";
                        break;
                    default:
                        slot = "mainhand";
                        break;
                }
            }
            // A false return is reported as lack of server version support; both outcomes end the
            // command with true.
            if (!NbtAttributes.applyAttributes(player, args[1], slot)) {
                sender.sendMessage("§cNBT Tags attributes is not supported to your server version!");
                player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                return true;
            }
            return true;
        }

        else if (args[0].equalsIgnoreCase("status") || args[0].equalsIgnoreCase("stats")) {
            String lorestats = "";
            if (args.length < 3) {
                sender.sendMessage("- §c/attributes Status <Lore> <Value> [<line>]");
                player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                return true;
            }
            String loreformat = ItemSettings.statsFormat;
            String lorevalue = null;
            String lorevalueTo = null;
            // Aliases map to the configured display names in ItemSettings. Which of those fields
            // lorestats came from decides the number format, the range rules and the line layout
            // further down.
            switch (args[1].toUpperCase()) {
                case "DAMAGE":
                case "ATTACK":
                case "DMG":
                    lorestats = ItemSettings.damage;
                    break;
                case "ARMOR":
                case "PROTECTION":
                case "DEFENSE":
                case "DEF":
                    lorestats = ItemSettings.defense;
                    break;
                case "CRITCHANCE":
                case "CRITICAL_CHANCE":
                case "CRITICALCHANCE":
                case "CC":
                    lorestats = ItemSettings.criticalChance;
                    break;
                case "CRITDAMAGE":
                case "CRITICAL_DAMAGE":
                case "CRITICALDAMAGE":
                case "CD":
                    lorestats = ItemSettings.criticalDamage;
                    break;
                case "DURABILITY":
                case "UNBREAK":
                    lorestats = ItemSettings.durability;
                    break;
                default:
                    sender.sendMessage("§cInvalid attribute stats of §d" + args[1]);
                    player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                    return true;
            }

            try {
                // Splitting on ":" turns "5:10" into two values, while a plain "5" yields one
                // element and leaves lorevalueTo null unless a second value exists.
                String[] valuelist = args[2].split(":");
                // Durability is kept as a whole number. The sign is tested with Double.valueOf but
                // the text is built with Integer.valueOf, so "3.5" passes the first and throws in
                // the second, ending in the catch below.
                if (lorestats == ItemSettings.durability) {
                    if(Double.valueOf(valuelist[0]) >= 0) {
                        // Zero counts as positive. The number's own text follows the prefix, so -2
                        // becomes negativeValue followed by "-2".
                        lorevalue = ItemSettings.positiveValue + Integer.valueOf(valuelist[0]).toString();
                    } else {
                        lorevalue = ItemSettings.negativeValue + Integer.valueOf(valuelist[0]).toString();
                    }
                }
                else if(lorestats == ItemSettings.criticalChance) {
                    // Critical chance is capped at 100 only on the high side: "150" becomes
                    // positiveValue plus "100.0", while negatives keep their value.
                    if(Double.valueOf(valuelist[0]) >= 0) {
                        if(Double.valueOf(valuelist[0]) <= 100) {
                            lorevalue = ItemSettings.positiveValue + Double.valueOf(valuelist[0]).toString();
                        } else {
                            lorevalue = ItemSettings.positiveValue + "100.0";
                        }
                    } else {
                        lorevalue = ItemSettings.negativeValue + Double.valueOf(valuelist[0]).toString();
                    }
                } else {
                    // Other stats go through Double.toString, so an input of "5" shows as "5.0".
                    if(Double.valueOf(valuelist[0]) >= 0) {
                        lorevalue = ItemSettings.positiveValue + Double.valueOf(valuelist[0]).toString();
                    } else {
                        lorevalue = ItemSettings.negativeValue + Double.valueOf(valuelist[0]).toString();
                    }
                }
                // A second value is accepted only for damage and durability; any other stat with a
                // colon is refused.
                if (valuelist.length > 1) {
                    if (lorestats == ItemSettings.damage || lorestats == ItemSettings.durability) {
                        // a range "low:high" is stored lowest first
                        if (!valuelist[0].equalsIgnoreCase(valuelist[1])) {
                            if(lorestats == ItemSettings.durability) {
                                // When the first durability value is not below the second, the two
                                // are swapped so the smaller comes first: "10:4" gives lorevalue 4
                                // and lorevalueTo 10.
                                if (Double.valueOf(valuelist[0]) < Double.valueOf(valuelist[1])) {
                                    if(Double.valueOf(valuelist[1]) >= 0) {
                                        lorevalueTo = ItemSettings.positiveValue + Integer.valueOf(valuelist[1]).toString();
                                    } else {
                                        lorevalueTo = ItemSettings.negativeValue + Integer.valueOf(valuelist[1]).toString();
                                    }
                                } else {
                                    if(Double.valueOf(valuelist[0]) >= 0) {
                                        lorevalueTo = ItemSettings.positiveValue + Integer.valueOf(valuelist[0]).toString();
                                    } else {
                                        lorevalueTo = ItemSettings.negativeValue + Integer.valueOf(valuelist[0]).toString();
                                    }
                                    if(Double.valueOf(valuelist[1]) >= 0) {
                                        lorevalue = ItemSettings.positiveValue + Integer.valueOf(valuelist[1]).toString();
                                    } else {
                                        lorevalue = ItemSettings.negativeValue + Integer.valueOf(valuelist[1]).toString();
                                    }
                                }
                            }
                            else if (Double.valueOf(valuelist[0]) < Double.valueOf(valuelist[1])) {
                                if(Double.valueOf(valuelist[1]) >= 0) {
                                    lorevalueTo = ItemSettings.positiveValue + Double.valueOf(valuelist[1]).toString();
                                } else {
                                    lorevalueTo = ItemSettings.negativeValue + Double.valueOf(valuelist[1]).toString();
                                }
                            } else {
                                if(Double.valueOf(valuelist[0]) >= 0) {
                                    lorevalueTo = ItemSettings.positiveValue + Double.valueOf(valuelist[0]).toString();
                                } else {
                                    lorevalueTo = ItemSettings.negativeValue + Double.valueOf(valuelist[0]).toString();
                                }
                                if(Double.valueOf(valuelist[1]) >= 0) {
                                    lorevalue = ItemSettings.positiveValue + Double.valueOf(valuelist[1]).toString();
                                } else {
                                    lorevalue = ItemSettings.negativeValue + Double.valueOf(valuelist[1]).toString();
                                }
                            }
                        }
                    } else {
                        sender.sendMessage("§cOnly Stats Damage may have two values");
                        player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                        return true;
                    }
                }
            } catch (NumberFormatException nfe) {
                sender.sendMessage("§cInvalid value ammount!");
                player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                return true;
            }
            // the hidden color-code marker "§0§1§r" identifies the stats name on a lore line
            loreformat = loreformat.replaceAll("<stats>", "§0§1§r" + ItemSettings.statsPrefix + lorestats + "§0§1§r" + ItemSettings.statsSuffix);
            // Line numbers handed to setLoreLine are 1-based, as the i + 1 in the searches shows;
            // 1 is the starting value before any lore exists.
            int linerow = 1;
            if (args.length > 3) {
                try {
                    linerow = Integer.valueOf(args[3]);
                    // Zero and negative line numbers are refused before any lore is changed.
                    if (linerow < 1) {
                        sender.sendMessage("§cInvalid line number!");
                        player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                        return true;
                    } else {
                        if (itemmeta.hasLore()) {
                                for (int i = 0; i < itemmeta.getLore().size(); i++) {
                                    if (itemmeta.getLore().get(i).contains("§0§1§r" + ItemSettings.statsPrefix + lorestats + "§0§1§r")) {
                                        item = ItemLore.setLoreLine(item, i + 1, "", false);
                                        break;
                                    }
                                }
                        }
                    }
                } catch (NumberFormatException nfe) {
                    sender.sendMessage("§cInvalid line number!");
                    player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                    return true;
                }
            } else {
                if (itemmeta.hasLore()) {
                    linerow = (itemmeta.getLore().size()) + 1;
                    for (int i = 0; i < itemmeta.getLore().size(); i++) {
                        if (itemmeta.getLore().get(i).contains("§0§1§r" + ItemSettings.statsPrefix + lorestats + "§0§1§r")) {
                            linerow = i + 1;
                            break;
                        }
                    }
                }
            }
                    // The value is wrapped in a second hidden marker, kept apart from the
                    // stats-name marker added above.
                    String loreline = "";
                    // Durability always uses the divider form; a single value such as "50" is
                    // written on both sides of dividerSymbol.
                    if (lorestats == ItemSettings.durability) {
                        if(lorevalueTo == null) {
                            loreline = "§0§2§r" + lorevalue + ItemSettings.dividerSymbol + lorevalue + "§0§2§r";
                        } else {
                            loreline = "§0§2§r" + lorevalue + ItemSettings.dividerSymbol + lorevalueTo + "§0§2§r";
                        }
                    } else if (lorestats == ItemSettings.criticalChance) {
                        // Critical chance appends a percent sign and critical damage appends
                        // multiplierSymbol; neither has a range form.
                        loreline = "§0§2§r" + lorevalue + "%" + "§0§2§r";
                    } else if (lorestats == ItemSettings.criticalDamage) {
                        loreline = "§0§2§r" + lorevalue + ItemSettings.multiplierSymbol + "§0§2§r";
                    } else {
                        // Damage and defense show one value, or low, rangeSymbol, high when the
                        // two ends differ as text, ignoring case.
                        if(lorevalueTo == null) {
                            loreline = "§0§2§r" + lorevalue + "§0§2§r";
                        } else if(lorevalue.equalsIgnoreCase(lorevalueTo)) {
                            loreline = "§0§2§r" + lorevalue + "§0§2§r";
                        } else {
                            loreline = "§0§2§r" + lorevalue + ItemSettings.rangeSymbol + lorevalueTo + "§0§2§r";
                        }
                    }
                    // The value goes into the configured format, and color codes are translated
                    // only after both placeholders are filled.
                    loreformat = loreformat.replaceAll("<value>", loreline);
                    loreformat = TextUtils.translateColorCodes(loreformat);
                    item = ItemLore.setLoreLine(item, linerow, loreformat, false);
                    // The edited stack is written back to the main hand; the change does not show
                    // until the returned stack is set back.
                    player.getInventory().setItemInMainHand(item);
                    // This translation is only for the chat confirmation, since the lore line was
                    // already built from the translated format.
                    loreline = TextUtils.translateColorCodes(loreline);
                    player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1.0F);
                    sender.sendMessage("§8[§aMyItems§8]§r Set Attribute LoreStats §d" + lorestats + "§r to §7[" + loreline + "§7]");
                    return true;
        }
        else if (args[0].equalsIgnoreCase("buffs") || args[0].equalsIgnoreCase("buff")) {
            String buffvalue = "";
            if (args.length < 3) {
                sender.sendMessage("- §c/attributes Buffs <Buff> <Grade> [<line>]");
                player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                return true;
            }
            String loreformat = ItemSettings.buffsFormat;
            switch (args[1].toUpperCase()) {
                case "NIGHTVISION":
                case "NIGHT_VISION":
                case "VISION":
                    buffvalue = ItemSettings.vision;
                    break;
                case "DAMAGE":
                case "ATTACK":
                case "STRENGTH":
                    buffvalue = ItemSettings.strength;
                    break;
                case "PROTECTION":
                case "DEFENSE":
                    buffvalue = ItemSettings.protection;
                    break;
                case "JUMP":
                case "JUMP_BOOST":
                case "JUMPBOOST":
                    buffvalue = ItemSettings.jump;
                    break;
                case "ABSORB":
                case "ABSORPTION":
                    buffvalue = ItemSettings.absorb;
                    break;
                default:
                    sender.sendMessage("§cInvalid attribute buff of §d" + args[1]);
                    player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                    return true;
            }
            String grade;
            try {
                // The grade is clamped to 1..10 before conversion: "0" gives gradeFor(1) and "15"
                // gives gradeFor(10). A non-integer such as "2.5" is refused by the catch.
                if (Integer.valueOf(args[2]) < 1) {
                    grade = ConversionUtil.gradeFor(1);
                } else if (Integer.valueOf(args[2]) > 10) {
                    grade = ConversionUtil.gradeFor(10);
                } else {
                    grade = ConversionUtil.gradeFor(Integer.valueOf(args[2]));
                }
            } catch (NumberFormatException nfe) {
                sender.sendMessage("§cInvalid value ammount!");
                player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                return true;
            }
            // The buff text sits between hidden marker codes together with the grade, followed by
            // the configured suffix.
            String buffname = "§0§3§r" + ItemSettings.buffsPrefix + buffvalue + " " + grade + "§0§3§r" + ItemSettings.buffsSuffix;
            int linerow = 1;
            if (args.length > 3) {
                try {
                    linerow = Integer.valueOf(args[3]);
                    if (linerow < 1) {
                        sender.sendMessage("§cInvalid line number!");
                        player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                        return true;
                    } else {
                        // The search matches marker, prefix and buff name but not the grade, so a
                        // buff already on the item at another grade is still found and blanked or
                        // replaced.
                        if (itemmeta.hasLore()) {
                                for (int i = 0; i < itemmeta.getLore().size(); i++) {
                                    if (itemmeta.getLore().get(i).contains("§0§3§r" + ItemSettings.buffsPrefix + buffvalue)) {
                                        item = ItemLore.setLoreLine(item, i + 1, "", false);
                                        break;
                                    }
                                }
                        }
                    }
                } catch (NumberFormatException nfe) {
                    sender.sendMessage("§cInvalid line number!");
                    player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                    return true;
                }
            } else {
                // The default line is chosen as for stats: append after the last line unless this
                // buff already has a line, which is then reused.
                if (itemmeta.hasLore()) {
                    linerow = (itemmeta.getLore().size()) + 1;
                    for (int i = 0; i < itemmeta.getLore().size(); i++) {
                        if (itemmeta.getLore().get(i).contains("§0§3§r" + ItemSettings.buffsPrefix + buffvalue)) {
                            linerow = i + 1;
                            break;
                        }
                    }
                }
            }
            // The placeholder is filled, colors are translated, the line is written, and the stack
            // is put back in the hand.
            loreformat = loreformat.replaceAll("<buffs>", buffname);
            loreformat = TextUtils.translateColorCodes(loreformat);
            item = ItemLore.setLoreLine(item, linerow, loreformat, false);
            player.getInventory().setItemInMainHand(item);
            player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1.0F);
            sender.sendMessage("§8[§aMyItems§8]§r Set Attribute buff §d" + buffvalue + "§r to §7[§cGrade " + grade + "§7]");
            return true;
        }

        else if (args[0].equalsIgnoreCase("ability")) {
            String abilityvalue = "";
            if (args.length < 4) {
                sender.sendMessage("- §c/attributes Ability <Ability> <Grade> <chance> [<line>]");
                player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                return true;
            }
            switch (args[1].toUpperCase()) {
                case "WITHER":
                    abilityvalue = ItemSettings.wither;
                    break;
                case "LIGHTNING":
                    abilityvalue = ItemSettings.lightning;
                    break;
                case "VAMPIRISM":
                    abilityvalue = ItemSettings.vampirism;
                    break;
                case "POISON":
                    abilityvalue = ItemSettings.poison;
                    break;
                case "CANNIBALISM":
                    abilityvalue = ItemSettings.cannibalism;
                    break;
                default:
                    sender.sendMessage("§cInvalid attribute ability of §d" + args[1]);
                    player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                    return true;
            }
            // The grade is clamped to 1..10 as for buffs, and the chance to 0..100 as a double:
            // "150" gives 100.0 and "-5" gives 0.0.
            String grade;
            double chance;
            try {
                if (Integer.valueOf(args[2]) < 1) {
                    grade = ConversionUtil.gradeFor(1);
                } else if (Integer.valueOf(args[2]) > 10) {
                    grade = ConversionUtil.gradeFor(10);
                } else {
                    grade = ConversionUtil.gradeFor(Integer.valueOf(args[2]));
                }
                if (Double.valueOf(args[3]) < 0) {
                    chance = 0.0;
                } else if (Double.valueOf(args[3]) > 100) {
                    chance = 100.0;
                } else {
                    chance = Double.valueOf(args[3]);
                }
            } catch (NumberFormatException nfe) {
                sender.sendMessage("§cInvalid value ammount!");
                player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                return true;
            }
            // The plain ability name is kept apart here, because abilityvalue is later overwritten
            // with the full lore text.
            String abilityName = abilityvalue;
            int linerow = 1;
            if (args.length > 4) {
                try {
                    linerow = Integer.valueOf(args[4]);
                    if (linerow < 1) {
                        sender.sendMessage("§cInvalid line number!");
                        player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                        return true;
                    } else {
                        // Ability lines carry no hidden marker; they are recognised by the fixed
                        // words "Chance of" and "to apply <name>". Any line holding both is
                        // treated as this ability's line, whatever its grade or chance.
                        if (itemmeta.hasLore()) {
                                for (int i = 0; i < itemmeta.getLore().size(); i++) {
                                    if (itemmeta.getLore().get(i).contains("to apply " + abilityName) && itemmeta.getLore().get(i).contains("Chance of")) {
                                        item = ItemLore.setLoreLine(item, i + 1, "", false);
                                        break;
                                    }
                                }
                        }
                    }
                } catch (NumberFormatException nfe) {
                    sender.sendMessage("§cInvalid line number!");
                    player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1.0F);
                    return true;
                }
            } else {
                // The default line works as in the other branches: append after the lore unless a
                // matching ability line exists, which is then overwritten.
                if (itemmeta.hasLore()) {
                    linerow = (itemmeta.getLore().size()) + 1;
                    for (int i = 0; i < itemmeta.getLore().size(); i++) {
                        if (itemmeta.getLore().get(i).contains("to apply " + abilityName) && itemmeta.getLore().get(i).contains("Chance of")) {
                            linerow = i + 1;
                            break;
                        }
                    }
                }
            }
            // The chance is joined as a double, so an input of 25 reads "Chance of 25.0% to apply"
            // followed by the name and grade. This wording must keep the phrases the searches
            // above look for.
            abilityvalue = "§aChance of " + chance + "% to apply " + abilityName + " " + grade;
            abilityvalue = TextUtils.translateColorCodes(abilityvalue);
            item = ItemLore.setLoreLine(item, linerow, abilityvalue, false);
            player.getInventory().setItemInMainHand(item);
            player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1.0F);
            sender.sendMessage("§8[§aMyItems§8]§r Set Attribute ability §d" + abilityName + "§r to §7[§cGrade " + grade + "§7]");

            return true;
        }
        // Reached only when args[0] matches no branch; it returns without any message or sound.
        return true;
    }
}
