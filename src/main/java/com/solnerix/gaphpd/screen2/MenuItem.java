package com.solnerix.gaphpd.screen2;

final class MenuItem {
	String title;
	Action action;
	int kind = 0;
	String description;
	
	public MenuItem() { }
	/**
	 * The kind selects which set of upgrade textures is drawn for this item.
	 */
	public MenuItem(String title, int kind, String desc, Action action) {
		this.title = title;
		this.kind = kind;
		this.action = action;
		this.description = desc;
	}
	
	/**
	 * Shallow copy: the action object is shared with the source item.
	 */
	public void copyFrom(MenuItem other) {
		title = other.title;
		kind = other.kind;
		description = other.description;
		action = other.action;
	}
}
