/*
 * Action behind the magnet row's FULL store card; perform does nothing.
 */
package com.solnerix.gaphpd.screen2;

final class MagnetFullAction implements Action {
	
	MagnetFullAction() {
	}
	
	@Override
	public final void perform() {

	}
}
