/*
 * Action behind the wings row's FULL store card; perform does nothing.
 */
package com.solnerix.gaphpd.screen2;

final class WingsFullAction implements Action {
	
	WingsFullAction() {
	}
	
	@Override
	public final void perform() {

	}
}
