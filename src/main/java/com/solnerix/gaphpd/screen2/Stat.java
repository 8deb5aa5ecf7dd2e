package com.solnerix.gaphpd.screen2;

/**
 * Named value with a badge, a coin reward and a cap; the value is clamped on the way in.
 */
final class Stat {
	public String name;
	String label;
	int badgeIndex = 0;
	int reward = 0;
	int maxValue = 0;
	int value = 0;
	
	public Stat() { }
	public Stat(String name, int badgeIndex, String label, int reward, int maxVal, int value) {
		this.name = name;
		this.badgeIndex = badgeIndex;
		this.reward = reward;
		this.maxValue = maxVal;
		setValue(value);
		this.label = label;
	}
	
	/**
	 * Only the upper bound is clamped; values below zero are stored unchanged.
	 */
	public final void setValue(final int newValue) {
		if (newValue > maxValue) {
			value = maxValue;
		}
		else {
			value = newValue;
		}
	}
}
