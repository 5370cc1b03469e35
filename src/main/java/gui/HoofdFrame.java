/*
 * Main game window with the board panel in the centre, a row on top holding a shuffle button and a
 * size spinner, and a menu bar. The buttons, menu items and spinner hand their events to small
 * listener classes, which call newPuzzle or shuffle the current puzzle. The frame also listens to
 * each new puzzle, so that onSolved can announce a finished board.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.EventQueue;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import puzzle.PuzzleBoard;
import puzzle.PuzzleListener;

public class HoofdFrame extends JFrame implements PuzzleListener{
JSpinner sizeSpinner;
	private JPanel controlPanel;
	private BoardPanel board;
	private JButton shuffleButton;
	PuzzleBoard puzzle;
	
	public HoofdFrame(){
	board=new BoardPanel();
	controlPanel=new JPanel();
	shuffleButton=new JButton();
	sizeSpinner=new JSpinner();
	
	setDefaultCloseOperation(EXIT_ON_CLOSE);
	getContentPane().add(board,BorderLayout.CENTER);
	
	shuffleButton.setText("shuffle");
	// Not focusable, so arrow keys keep reaching the board panel, which handles them.
	shuffleButton.setFocusable(false);
	
	shuffleButton.addActionListener(new ShuffleListener(this));
	
	controlPanel.add(shuffleButton);
	
	sizeSpinner.setFocusable(false);
	
	sizeSpinner.addChangeListener(new SizeListener(this));
	controlPanel.add(sizeSpinner);
	
	getContentPane().add(controlPanel,BorderLayout.NORTH);
	pack();
	try {
	UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
	SwingUtilities.updateComponentTreeUI(this);
	} catch (Exception e) {
	System.err.println("kan look-and-feel niet instellen");
	}
	setLocationRelativeTo(null);
	// Sizes 2 to 6 in steps of 1, starting at 3 to match the first puzzle.
	sizeSpinner.setModel(new SpinnerNumberModel(3,2,6,1));
	((JSpinner.DefaultEditor)sizeSpinner.getEditor()).getTextField().setFocusable(false);
	
	JMenuBar menubar= new JMenuBar();
	
	JMenu menu=new JMenu("Spel");
	menubar.add(menu);
	
	JMenuItem item=new JMenuItem("shuffle");
	item.addActionListener(new ShuffleMenuListener(this));
	
	JMenu help=new JMenu("Help");
	menubar.add(help);
	
	JMenuItem instructions=new JMenuItem("instructies");
	instructions.addActionListener(new HelpListener(this));
	help.add(instructions);
	
	menu.add(item);
	
	setJMenuBar(menubar);
	newPuzzle(3);
	}

	public final void onChanged() {
	
	}public final void onSolved() {
	JOptionPane.showMessageDialog(this,"opgelost");
	}
	void newPuzzle(int size) {
	puzzle=new PuzzleBoard(size);
	// The board registers before the frame, so on each move the tiles are laid out again before
	// the solved dialog appears.
	board.setPuzzle(puzzle);
	puzzle.addListener(this);
	// Repack because the board's preferred size is the puzzle size times 60 pixels; for example, 4
	// gives 240 by 240.
	pack();
	}public static void main(String[] args) {
	EventQueue.invokeLater(
	new AppLauncher()
	);
	}
	}
