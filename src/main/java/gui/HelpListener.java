/*
 * Shows a fixed instructions dialog whenever the Help menu item fires.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class HelpListener implements ActionListener {

	private HoofdFrame frame;

	HelpListener(HoofdFrame frame) {
		this.frame = frame;
	}
	public final void actionPerformed(ActionEvent e) {
		// Using the frame as parent places the dialog over the game window.
		JOptionPane.showMessageDialog(frame,"Gebruik de pijltjestoetsen of klik op een vakje naast het lege vakje.\nDe puzzel is opgelost als alles in volgorde staat van links naar rechts\n en als het lege vakje rechtsbeneden staat.");
	}
}
