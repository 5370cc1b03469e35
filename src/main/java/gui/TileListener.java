/*
 * Slides the clicked tile into the blank when the two are adjacent, identifying the tile by its
 * button label.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TileListener implements ActionListener{
	private BoardPanel board;
	TileListener(BoardPanel board){
	this.board=board;
	}public final void actionPerformed(ActionEvent e) {
	try {
	// The action command defaults to the button text, for example "5".
	int tile=Integer.parseInt(e.getActionCommand());
	System.out.println(tile);
	board.puzzle.slideTile(tile);
	} catch (Exception ex) {
	// ongeldige actie wordt genegeerd
	}
	}
}
