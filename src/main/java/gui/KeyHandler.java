/*
 * Passes every key press to the board panel, which turns arrow keys into blank moves.
 */
package gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyHandler extends KeyAdapter{
	private BoardPanel board;
	KeyHandler(BoardPanel board){
	this.board=board;
	}public final void keyPressed(KeyEvent e) {
	board.handleKey(e);
	}
}
