/*
 * One-method callback; store rows run it when their buy button is released.
 */
package com.solnerix.gaphpd.screen2;

public interface Action {
	public void perform();
}
