/*
 * On each spinner change, drops the current puzzle and starts a new one of the chosen size.
 */
package gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SizeListener implements ChangeListener{
	private HoofdFrame frame;
	SizeListener(HoofdFrame frame){
	this.frame=frame;
	}
	public final void stateChanged(ChangeEvent e) {
	frame.newPuzzle(((Integer)frame.sizeSpinner.getValue()).intValue());
	}
}
