package com.solnerix.gaphpd.screen2;

/**
 * Named value with a cost, a step and a cap; the value is clamped on the way in.
 */
final class Stat {
	public String name;
	String label;
	int baseCost = 0;
	int step = 0;
	int maxValue = 0;
	int value = 0;
	
	public Stat() { }
	public Stat(String name, int baseCost, String label, int step, int maxVal, int value) {
		this.name = name;
		this.baseCost = baseCost;
		this.step = step;
		this.maxValue = maxVal;
		setValue(value);
		this.label = label;
	}
	
	/**
	 * Only the upper bound is clamped; values below zero are stored unchanged.
	 */
	public final void setValue(final int value2) {
		if (value2 > maxValue) {
			value = maxValue;
		}
		else {
			value = value2;
		}
	}
}
