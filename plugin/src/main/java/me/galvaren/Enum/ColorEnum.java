package me.galvaren.Enum;

/**
 * The kinds of color a player has, each with the ChatColor.yml section it is stored under as
 * "<section>.<name>.color".
 */
public enum ColorEnum {

	CHATCOLOR("Colors"),
	NAMECOLOR("NameColors"),
	TABCOLOR("TabColors"),
	SIGNCOLOR("SignColors"),
	FONTTYPE("Fonts");

	private final String section;

	ColorEnum(String section) {
		this.section = section;
	}

	public String getSection() {
		return this.section;
	}
}
