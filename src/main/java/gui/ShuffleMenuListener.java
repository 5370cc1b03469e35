/*
 * Menu item handler that reshuffles the frame's current puzzle, the same action as the shuffle
 * button.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShuffleMenuListener implements ActionListener{
	private HoofdFrame frame;
ShuffleMenuListener(HoofdFrame frame){
	this.frame=frame;
	}public final void actionPerformed(ActionEvent e) {
	frame.puzzle.shuffle();
	}
}
