/*
 * Shuffle button handler that reshuffles the puzzle the frame holds at the moment of the click.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShuffleListener implements ActionListener{
	private HoofdFrame frame;
	ShuffleListener(HoofdFrame frame){
		this.frame=frame;
	}
	public final void actionPerformed(ActionEvent e) {
	frame.puzzle.shuffle();
	}

}
