package com.solnerix.gaphpd.screen2;

final class MenuItem {
	String title;
	Action action;
	int level = 0;
	String description;
	
	public MenuItem() { }
	/**
	 * The level selects which set of upgrade textures is drawn for this item.
	 */
	public MenuItem(String title, int level, String desc, Action action) {
		this.title = title;
		this.level = level;
		this.action = action;
		this.description = desc;
	}
	
	/**
	 * Shallow copy: the action object is shared with the source item.
	 */
	public void copyFrom(MenuItem other) {
		title = other.title;
		level = other.level;
		description = other.description;
		action = other.action;
	}
}
