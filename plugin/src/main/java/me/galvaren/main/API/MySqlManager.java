package me.galvaren.main.API;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import me.galvaren.main.Main;

import org.bukkit.scheduler.BukkitRunnable;

/**
 * With this tool below, you can get the Database without bothering yourself with other things!
 */
public class MySqlManager {

    String host,port,database,password,user;
    Connection con;
    boolean isConnected = false;
    Integer counter = 0;
    boolean sqlite = false;

    /**
     * Creates a new Connection with the given Data.
     *
     * @param host The Host from the MySQL-Network
     * @param port The Port from the MySQL-Network.
     * @param database The Database.
     * @param password The Password of the Database.
     * @param user The User of the Database.
     */
    public MySqlManager(String host, String port, String database, String password, String user) {
        this.host = host;
        this.port = port;
        this.database = database;
        this.password = password;
        this.user = user;
    }

    /*
     * Connect to the Database.
     */
    public void connect() {
        try {
            // autoReconnect is a MySQL driver URL option; this one connection is then shared by
            // every query.
            con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database + "?autoReconnect=true", user, password);
            System.out.println("[Database] Successful connected with the Database!");
            isConnected = true;
        } catch (SQLException e) {
            // isConnected stays false, so every execute and query method below becomes a no-op or
            // returns null.
            System.err.println("[Database] Could not connect to Database!");
            System.err.println("[Database] Check your Login Data! " + e.getMessage());
        }
    }

    /*
     * Disconnect from the database.
     */
    public void disconnect() {
        try {
            if (isConnected()) {
                con.close();
                isConnected = false;
                System.out.println("[Database] The connection with the MySQL database has been successful stopped!");
            }
        } catch (SQLException e) {
            System.err.println("[Database] Error while trying to disconnect with the database. Error: " + e.getMessage());
        }
    }

    /*
     * Checks for the connection with the MySQL database.
     *
     * @return true if you are connected.
     *         false if you are not connected.
     */
    public boolean isConnected() {
        // Reports only whether connect() succeeded and disconnect() has not run since, not whether
        // con is still usable.
        return isConnected;
    }

    /*
     * Checks if your Database is sqlite.
     *
     * @return true if you are using sqlite
     *         false if you are not using sqlite
     */
    public boolean isSqlite() {
        return sqlite;
    }

    /*
     * Executes a statement synchronously.
     *
     * @param query a MySQL Statement like UPDATE | CREATE | etc.
     */

    public void execute(String query) {
        if (!isConnected())
            return;

        try (Statement statement = con.createStatement()) {
            statement.execute(query);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /*
     * Send an Update asynchronously.
     *
     * @param query a MySQL Query like UPDATE | CREATE | etc.
     */
    public void updateQuery(String query) {
        if (!isConnected())
            return;

        // Runs off the main server thread so database I/O does not stall the server. The call
        // returns before the write happens, so a read made right after may not see it.
        new BukkitRunnable() {

            @Override
            public void run() {
                try (Statement statement = con.createStatement()) {
                    statement.executeUpdate(query);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }.runTaskAsynchronously(Main.getPlugin());
    }

    /*
     * Send an Update asynchronously with the given values bound to the '?' placeholders.
     *
     * @param query a MySQL Query like UPDATE | INSERT | etc.
     * @param params the values for the placeholders
     */
    public void updateQuery(String query, String... params) {
        if (!isConnected())
            return;

        // Values are bound 1-based and all as strings; params must match the number of '?'
        // placeholders in order.
        new BukkitRunnable() {

            @Override
            public void run() {
                try (PreparedStatement statement = con.prepareStatement(query)) {
                    for (int i = 0; i < params.length; i++) {
                        statement.setString(i + 1, params[i]);
                    }
                    statement.executeUpdate();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }.runTaskAsynchronously(Main.getPlugin());
    }

    /*
     * Execute a Query.
     *
     * @param query a MySQL Query like SELECT
     * @return The output through MySQL
     */
    public ResultSet executeQuery(String query) {
        if (!isConnected())
            return null;

        try {
            return con.createStatement().executeQuery(query);
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     * Execute a Query with the given values bound to the '?' placeholders.
     *
     * @param query a MySQL Query like SELECT
     * @param params the values for the placeholders
     * @return The output through MySQL
     */
    public ResultSet executeQuery(String query, String... params) {
        if (!isConnected())
            return null;

        try {
            PreparedStatement statement = con.prepareStatement(query);
            for (int i = 0; i < params.length; i++) {
                statement.setString(i + 1, params[i]);
            }
            return statement.executeQuery();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

}
