/*
 * Stores each player's chat color and name color in a Colors table keyed by player name, through a
 * MySqlManager shared statically across instances. enableColorSystem has to run first, because it
 * takes Main.mysql into the mysql field and creates the table that every other method relies on.
 * Each method first checks api.isConnected() and otherwise returns nothing, false or an empty
 * string. The setters check playerExists and insert a row with empty colors when none is found,
 * then run the update, while the getters read the first matching row.
 */
package me.galvaren.main.API;

import java.sql.ResultSet;
import java.sql.SQLException;

import me.galvaren.main.Main;
import me.galvaren.main.config.FileAPI;

/**
*
*  This class Handels the MySQL Support. So you don't have to do it all by yourselb!
*/

public class StatsManager {
	
	FileAPI api = new FileAPI();
	/**
	 * Shared by all instances and stays null until enableColorSystem has run on some instance.
	 */
	private static MySqlManager mysql;
	
	public void enableColorSystem() {
		if(!api.isConnected()) {
			return;
		}
		mysql = Main.mysql;
		mysql.execute("CREATE TABLE IF NOT EXISTS Colors(NAME VARCHAR(100), CHATCOLOR VARCHAR(100), NAMECOLOR VARCHAR(100))");
		System.out.println("table created!");
	}
	
	public void createPlayer(String NAME) {
		if(!api.isConnected()) {
			return;
		}
		mysql.updateQuery("INSERT INTO Colors(NAME, CHATCOLOR, NAMECOLOR) VALUES (?,'','')", NAME);
	}
	
	public boolean playerExists(String NAME) {
		if(!api.isConnected()) {
			return false;
		}
		// The name is bound to the placeholder, and one matching row is enough for true, so
		// duplicate rows also count as existing.
		ResultSet rs = mysql.executeQuery("SELECT * FROM Colors WHERE NAME=?", NAME);
		try {
			if(rs.next()) {
				return true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return false;
	}
	
	public void setChatColor(String NAME, String ChatColor) {
		if(!api.isConnected()) {
			return;
		}
		if(playerExists(NAME)) {
			mysql.updateQuery("UPDATE Colors SET CHATCOLOR=? WHERE NAME=?", ChatColor, NAME);
		} else {
			// Queues an insert of a row with empty colors, then the update below queues setting
			// the chat color on that row.
			createPlayer(NAME);
			mysql.updateQuery("UPDATE Colors SET CHATCOLOR=? WHERE NAME=?", ChatColor, NAME);
		}
	}
	
	public void setNameColor(String NAME, String NameColor) {
		if(!api.isConnected()) {
			return;
		}
		if(playerExists(NAME)) {
			mysql.updateQuery("UPDATE Colors SET NAMECOLOR=? WHERE NAME=?", NameColor, NAME);
		} else {
			createPlayer(NAME);
			mysql.updateQuery("UPDATE Colors SET NAMECOLOR=? WHERE NAME=?", NameColor, NAME);
		}
	}
	
	public String getChatColor(String NAME) {
		if(!api.isConnected()) {
			return "";
		}
		ResultSet rs = mysql.executeQuery("SELECT CHATCOLOR FROM Colors WHERE NAME=?", NAME);
		try {
			// Only the first matching row is read, and with no row the method falls through to the
			// empty string below.
			if(rs.next()) {
				return rs.getString("CHATCOLOR");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return "";
	}
	
	public String getNameColor(String NAME) {
		if(!api.isConnected()) {
			return "";
		}
		ResultSet rs = mysql.executeQuery("SELECT NAMECOLOR FROM Colors WHERE NAME=?", NAME);
		try {
			if(rs.next()) {
				return rs.getString("NAMECOLOR");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			try {
				rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		
		return "";
	}
}
