/*
 * Action behind the bonus row's FULL store card; perform does nothing.
 */
package com.solnerix.gaphpd.screen2;

final class BonusFullAction implements Action {
	
	BonusFullAction() {
	}
	
	@Override
	public final void perform() {

	}
}
