/*
 * Loads the plugin's three YAML files, Config.yml, MySql.yml and ChatColor.yml, from the plugin
 * data folder, fills in default sections that are missing, writes them back, and can open a MySQL
 * connection. Config.yml and one handle on MySql.yml live in instance fields, while ChatColor.yml
 * and a second, separately loaded handle on MySql.yml live in static fields shared by every
 * instance. loadAllFiles (or saveAllFiles) must run first, because the getters, loadMySql and
 * getActiveErrorMode read handles that are null until then. loadMySql, the ErrorMode default and
 * the isConnected check all build on values DefaultText writes.
 */
package me.galvaren.main.config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.galvaren.main.API.MySqlManager;
import me.galvaren.main.API.StatsManager;
import me.galvaren.main.Enum.ColorEnum;
import me.galvaren.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileAPI {

    /**
     * Paired by index with ColorIds in the Items and NameColorItems defaults, so index 0 "BLUE"
     * becomes Items.BLUE = "35:3".
     */
    public static ArrayList<String> Colors = new ArrayList<String>(Arrays.asList("BLUE", "BLACK", "DARK_BLUE", "DARK_GREEN", "DARK_AQUA", "DARK_RED", "DARK_PURPLE", "GOLD", "GRAY", "DARK_GRAY", "GREEN", "AQUA", "RED", "LIGHT_PURPLE", "YELLOW", "WHITE"));
    /**
     * The same sixteen names as Colors with "RAINBOW" added as a seventeenth entry.
     */
    public static ArrayList<String> AvailableColors = new ArrayList<String>(Arrays.asList("BLUE", "BLACK", "DARK_BLUE", "DARK_GREEN", "DARK_AQUA", "DARK_RED", "DARK_PURPLE", "GOLD", "GRAY", "DARK_GRAY", "GREEN", "AQUA", "RED", "LIGHT_PURPLE", "YELLOW", "WHITE", "RAINBOW"));
    /**
     * Values use the "id:data" form that IdConverter.getConfigId splits on ':'. The list must have
     * at least as many entries as Colors, or ColorIds.get(i) throws IndexOutOfBoundsException.
     */
    public ArrayList<String> ColorIds = new ArrayList<String>(Arrays.asList("35:3", "35:15", "35:11", "35:13", "35:9", "35:14", "35:10", "171:4", "35:8", "35:7", "35:5", "171:9", "171:14", "35:2", "35:4", "35:0"));
    /**
     * MixNames, MixTitles, MixLores, MixItemIds and MixFormats are read together at indexes 0 to
     * 4, so each needs at least five entries in the same order.
     */
    public ArrayList<String> MixNames = new ArrayList<String>(Arrays.asList("Obfuscated", "Bold", "Strikethrough", "Underline", "Italic"));
    public ArrayList<String> MixTitles = new ArrayList<String>(Arrays.asList("&6Obfuscated", "&6Bold", "&6Strikethrough", "&6Underline", "&6Italic"));
    public ArrayList<String> MixLores = new ArrayList<String>(Arrays.asList("&eObfuscate your ChatColor!", "&eMix your ChatColor with Bold", "&eStrikethrough your ChatColor!", "&eMix your ChatColor with Underline!", "&eMix your ChatColor with Italic!"));
    public ArrayList<String> MixItemIds = new ArrayList<String>(Arrays.asList("171:1", "171:2", "171:3", "171:4", "171:5"));
    public ArrayList<String> MixFormats = new ArrayList<String>(Arrays.asList("&k", "&l", "&m", "&n", "&o"));
    /**
     * All sixteen '&' color codes, 0 to 9 and a to f. This is the default list for rainbow.colors.
     */
    private static List<String> rainbowColors = new ArrayList<>(Arrays.asList("&0", "&1", "&2", "&3", "&4", "&5", "&6", "&7", "&8", "&9", "&a", "&b", "&c", "&d", "&e", "&f"));
    /**
     * Like rainbowColors but without &0 and &1; the default for rainbow.chatcolor.colors.
     */
    private static List<String> rainbowChatColors = new ArrayList<>(Arrays.asList("&2", "&3", "&4", "&5", "&6", "&7", "&8", "&9", "&a", "&b", "&c", "&d", "&e", "&f"));


    /**
     * Handle on Config.yml; null until loadAllFiles or saveAllFiles assigns it.
     */
    public File Filecfg;
    public FileConfiguration cfg;
    /**
     * Filled from ColorEnum.getColors() on each DefaultText run, before the Message blocks loop
     * over it.
     */
    public ArrayList<ColorEnum> colors;

    /**
     * With no ErrorMode.Active key, Bukkit's getBoolean yields false, and the value is autoboxed.
     * DefaultText writes true when the ErrorMode section is absent.
     */
    public Boolean getActiveErrorMode() {
        return cfg.getBoolean("ErrorMode.Active");
    }

    public File MySqlFile;
    public FileConfiguration MySqlCfg;
    public File Fonts;
    public FileConfiguration FontCfg;

    /**
     * Does nothing unless MySql.data.MySql is true, which DefaultText writes as false, so it acts
     * only after that flag is edited. The five strings are passed as host, port, database,
     * password, user. The connected manager goes into the static Main.mysql before StatsManager
     * enables the color system. MySqlCfg must already be loaded.
     */
    public void loadMySql() {
        if (MySqlCfg.getBoolean("MySql.data.MySql")) {
            String host = MySqlCfg.getString("MySql.data.host");
            String port = MySqlCfg.getString("MySql.data.port");
            String database = MySqlCfg.getString("MySql.data.database");
            String password = MySqlCfg.getString("MySql.data.password");
            String user = MySqlCfg.getString("MySql.data.user");
            Main.mysql = new MySqlManager(host, port, database, password, user);
            Main.mysql.connect();
            StatsManager manager = new StatsManager();
            manager.enableColorSystem();
        }
    }

    /**
     * False both when no manager was created and when the existing manager reports it is not
     * connected.
     */
    public static boolean isConnected() {
        if (Main.mysql == null) {
            return false;
        }
        if (!Main.mysql.isConnected()) {
            return false;
        }

        return true;
    }


    /**
     * An IOException is caught and only printed to standard output, so callers cannot tell whether
     * the write succeeded.
     */
    public void saveFile(FileConfiguration fileConfiguration, File file) {
        try {
            fileConfiguration.save(file);
        } catch (IOException e) {
            System.out.println("Error while saving File...");
        }
    }

    /**
     * Static, so every FileAPI instance sees whichever handles the last load or save call
     * assigned.
     */
    static FileConfiguration chatColorCfg = null;
    static File colorFile = null;

    static FileConfiguration sharedMySqlCfg = null;
    static File sharedMySqlFile = null;

    /**
     * Reloads all three files from disk and writes each back without applying defaults. A file
     * missing on disk loads as an empty configuration and is written out empty.
     */
    public void saveAllFiles() {
        colorFile = new File(Main.getPlugin().getDataFolder(), "ChatColor.yml");
        chatColorCfg = YamlConfiguration.loadConfiguration(colorFile);

        sharedMySqlFile = new File(Main.getPlugin().getDataFolder(), "MySql.yml");
        sharedMySqlCfg = YamlConfiguration.loadConfiguration(sharedMySqlFile);


        Filecfg = new File(Main.getPlugin().getDataFolder(), "Config.yml");
        cfg = YamlConfiguration.loadConfiguration(Filecfg);
        MySqlFile = new File(Main.getPlugin().getDataFolder(), "MySql.yml");
        MySqlCfg = YamlConfiguration.loadConfiguration(MySqlFile);

        // MySql.yml is written twice here, both times from its own content on disk.
        saveFile(getChatColorCfg(), getColorFile());
        saveFile(getMySqlCfg(), getMySqlFile());
        saveFile(cfg, Filecfg);
        saveFile(MySqlCfg, MySqlFile);

    }

    /**
     * Returns the static handle; null before any load or save call.
     */
    public FileConfiguration getChatColorCfg() {
        return chatColorCfg;
    }

    public File getColorFile() {
        return colorFile;
    }

    public FileConfiguration getMySqlCfg() {
        return sharedMySqlCfg;
    }

    public File getMySqlFile() {
        return sharedMySqlFile;
    }


    /**
     * Performs the same loads as saveAllFiles, then DefaultText adds missing defaults and saves.
     */
    public void loadAllFiles() {
        colorFile = new File(Main.getPlugin().getDataFolder(), "ChatColor.yml");
        chatColorCfg = YamlConfiguration.loadConfiguration(colorFile);

        sharedMySqlFile = new File(Main.getPlugin().getDataFolder(), "MySql.yml");
        sharedMySqlCfg = YamlConfiguration.loadConfiguration(sharedMySqlFile);

        Filecfg = new File(Main.getPlugin().getDataFolder(), "Config.yml");
        cfg = YamlConfiguration.loadConfiguration(Filecfg);
        MySqlFile = new File(Main.getPlugin().getDataFolder(), "MySql.yml");
        MySqlCfg = YamlConfiguration.loadConfiguration(MySqlFile);
        DefaultText();
    }


    private void saveFile(String filename) {
        File newFile = new File(Main.getPlugin().getDataFolder().getAbsolutePath() + File.separator + filename);
        try {
            FileConfiguration yml = YamlConfiguration.loadConfiguration(newFile);
            yml.save(newFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each block writes defaults only when its list or section is missing, so values already on
     * disk are kept. The rainbow, secondInv, Inventory and Advanced blocks change cfg only in
     * memory. They reach Config.yml when a later block in the same run saves cfg.
     */
    private void DefaultText() {
        // getStringList returns an empty list for a missing path. ChangeOnChat is reset only
        // together with its list, so an edited flag survives while the list has entries.
        if (cfg.getStringList("rainbow.colors").isEmpty()) {

            cfg.set("rainbow.colors", rainbowColors);
            cfg.set("rainbow.ChangeOnChat", false);

        }
        if (cfg.getStringList("rainbow.chatcolor.colors").isEmpty()) {

            cfg.set("rainbow.chatcolor.colors", rainbowChatColors);
            cfg.set("rainbow.chatcolor.ChangeOnChat", false);

        }
        if (!cfg.isConfigurationSection("secondInv")) {
            cfg.set("secondInv.TitleMain", "&eMix-Color");
            // The bound of 5 is fixed and indexes all five Mix lists in step.
            for (int i = 0; i < 5; i++) {
                // MixNames has no '&' codes, so the keys stay plain. At index 1 this writes
                // Items.Bold = "171:2", Title.Bold = "&6Bold" and Format.Bold = "&l".
                cfg.set("secondInv.Items." + ChatColor.translateAlternateColorCodes('&', MixNames.get(i)), MixItemIds.get(i));
                cfg.set("secondInv.Title." + ChatColor.translateAlternateColorCodes('&', MixNames.get(i)), MixTitles.get(i));
                cfg.set("secondInv.Lore." + ChatColor.translateAlternateColorCodes('&', MixNames.get(i)), MixLores.get(i));
                cfg.set("secondInv.Format." + ChatColor.translateAlternateColorCodes('&', MixNames.get(i)), MixFormats.get(i));
            }
        }
        // The check is on the section, not the key, so an Inventory.chatcolor section that exists
        // without a size key stays without one.
        if (!cfg.isConfigurationSection("Inventory.chatcolor")) {
            cfg.set("Inventory.chatcolor.size", 27);
        }
        if (!cfg.isConfigurationSection("Inventory.namecolor")) {
            cfg.set("Inventory.namecolor.size", 27);
        }
        if (!cfg.isConfigurationSection("Advanced.settings")) {
            cfg.set("Advanced.settings.standard_inv", true);
        }
        if (!cfg.isConfigurationSection("ResetItem")) {
            cfg.set("ResetItem.COLOR", "&r");
            cfg.set("ResetItem.ColorChanged", "&aYou have changed your ChatColor back to &enormal &a!");
            cfg.set("ResetItem.NameColorChanged", "&aYou have changed your NameColor back to &enormal &a!");
            // Stored as a string with no ':', which getConfigId reads as that id with data value
            // 0.
            cfg.set("ResetItem.ID", "20");
            cfg.set("ResetItem.Title.Color", "&4Click to reset your ChatColor!");
            cfg.set("ResetItem.Title.NameColor", "&4Click to reset your NameColor!");
            cfg.set("ResetItem.Lore.Color", "Change your ChatColor back to normal");
            cfg.set("ResetItem.Lore.NameColor", "Change your NameColor back to normal");
            saveFile(cfg, Filecfg);
        }
        if (!cfg.isConfigurationSection("ErrorMode")) {
            cfg.set("ErrorMode.Active", true);
            saveFile(cfg, Filecfg);
        }
        // i walks Colors and ColorIds in parallel. For example, "GOLD" at index 7 gets "171:4".
        if (!cfg.isConfigurationSection("Items")) {
            int i = 0;
            for (String color : Colors) {
                cfg.set("Items." + color, ColorIds.get(i));
                i++;
            }
            // Stored as an int, not as an "id:data" string like the other entries.
            cfg.set("Items.rainbow", 384);
            saveFile(cfg, Filecfg);
        }
        // Connection fields default to empty strings, while the false flag keeps loadMySql from
        // using them.
        if (!MySqlCfg.isConfigurationSection("MySql.data")) {
            MySqlCfg.set("MySql.data.MySql", false);
            MySqlCfg.set("MySql.data.host", "");
            MySqlCfg.set("MySql.data.port", "");
            MySqlCfg.set("MySql.data.database", "");
            MySqlCfg.set("MySql.data.password", "");
            MySqlCfg.set("MySql.data.user", "");
            saveFile(MySqlCfg, MySqlFile);
        }
        // Uses the static ChatColor.yml handle that loadAllFiles assigns just before DefaultText
        // runs. Writes an EXAMPLE entry under both Colors and NameColors, then saves.
        if (!getChatColorCfg().isConfigurationSection("Colors.")) {
            getChatColorCfg().set("Colors.EXAMPLE.color", "&4");
            getChatColorCfg().set("NameColors.EXAMPLE.color", "&4");
            saveFile(getChatColorCfg(), getColorFile());
        }
        if (!cfg.isConfigurationSection("NameColorItems")) {
            int i = 0;
            for (String color : Colors) {
                cfg.set("NameColorItems." + color, ColorIds.get(i));
                i++;
            }
            cfg.set("NameColorItems.rainbow", 384);
            saveFile(cfg, Filecfg);
        }
        // Assigned on every run, because the next two blocks iterate it.
        colors = ColorEnum.getColors();
        // On top of the messages, this block rewrites Items.<constant> with each ColorEnum's
        // getWoolColor(). In the same run, those values replace the ColorIds values the Items
        // block wrote for matching keys.
        if (!cfg.isConfigurationSection("Message")) {

            cfg.set("Message.test", "this is just a test");
            cfg.set("Message.Bla", "another test");
            cfg.set("Message.noperm", "&cYou don't have permissions to use this Command!");
            cfg.set("Message.ColorInv", "&6Choose your ChatColor:");
            cfg.set("Message.color_changed.Normal", "&6You changed your ChatColor to%colorID% %colorName% &6!");
            cfg.set("Message.color_changed.Mixed", "&6You changed your ChatColor to%colorID% %colorName% &6mixed with %colorMixed%&6!");

            for (ColorEnum color : colors) {
                // Only the displayed text is changed, not the key. DARK_BLUE keeps the key
                // Message.inv_title.DARK_BLUE, and its title becomes getColorId() followed by
                // "dark blue".
                String str = color.toString();
                if (str.contains("_")) {
                    str = str.replace("_", " ");
                }
                cfg.set("Message.inv_title." + color, color.getColorId() + str.toLowerCase());
                cfg.set("Message.inv_lore." + color, color.getColorId() + "Change your ChatColor to " + str.toLowerCase());
                cfg.set("Items." + color, color.getWoolColor());
            }

            // Each letter of the rainbow title carries its own hard-coded color code.
            cfg.set("Message.inv_title.rainbow", "&aR&ea&ci&1n&6b&do&4w");
            cfg.set("Message.inv_lore.rainbow", "Change your ChatColor to &aR&ea&ci&1n&6b&do&4w");
            cfg.set("Items.rainbow", 384);
            saveFile(cfg, Filecfg);
        }
        // Mirrors the Message block but writes NameColorMessage texts and NameColorItems values
        // for each ColorEnum constant.
        if (!cfg.isConfigurationSection("NameColorMessage")) {

            cfg.set("NameColorMessage.test", "this is just a test");
            cfg.set("NameColorMessage.Bla", "another test");
            cfg.set("NameColorMessage.noperm", "&cYou don't have permissions to use this Command!");
            cfg.set("NameColorMessage.ColorInv", "&6Choose your NameColor:");
            cfg.set("NameColorMessage.color_changed.Normal", "&6You changed your NameColor to%colorID% %colorName% &6!");
            cfg.set("NameColorMessage.color_changed.Mixed", "&6You changed your NameColor to%colorID% %colorName% &6mixed with %colorMixed%&6!");

            for (ColorEnum color : colors) {
                String str = color.toString();
                if (str.contains("_")) {
                    str = str.replace("_", " ");
                }
                // As above, DARK_RED gives the key NameColorMessage.inv_title.DARK_RED with the
                // text getColorId() followed by "dark red".
                cfg.set("NameColorMessage.inv_title." + color, color.getColorId() + str.toLowerCase());
                cfg.set("NameColorMessage.inv_lore." + color, color.getColorId() + "Change your NameColor to " + str.toLowerCase());
                cfg.set("NameColorItems." + color, color.getWoolColor());
            }

            cfg.set("NameColorMessage.inv_title.rainbow", "&aR&ea&ci&1n&6b&do&4w");
            cfg.set("NameColorMessage.inv_lore.rainbow", "Change your NameColor to &aR&ea&ci&1n&6b&do&4w");
            cfg.set("NameColorItems.rainbow", 384);
            saveFile(cfg, Filecfg);
        }
    }
}
