/*
 * Holds the config that Gson parses from the "personals" preference. hudson and fade read its
 * opposed31, opposed32, opposed41, floods, renewable and medline fields, and any field missing
 * from the JSON stays null or 0.
 */
package com.MelvaVel.wallpaper3d.abstractwallpaper.background;

public class mannan {
	public long floods;
	public long fury;
	public String gloss;
	public String gold;
	public String medline;
	public long million;
	public String opposed11;
	public String opposed12;
	public String opposed21;
	public String opposed22;
	public String opposed31;
	public String opposed32;
	public String opposed41;
	public String opposed42;
	public long pavitra;
	public String renewable;
	public long vasant;
}
