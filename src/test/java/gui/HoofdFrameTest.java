/*
 * Drives the running sliding-puzzle window as a user would, through its event thread, and checks
 * that the tile buttons, arrow keys, size spinner, shuffle controls, menus and dialogs keep the
 * board panel in step with its PuzzleBoard. Each test starts the application through
 * HoofdFrame.main, picks the showing frame and its board panel, and disposes the frame afterwards.
 * Actions run through onEdt, which also closes any dialog they open and reports it, so popups are
 * asserted on without blocking. Positions are read from the model as cell numbers x+y*size, with
 * tile 0 as the blank.
 */
package gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import puzzle.PuzzleBoard;
import puzzle.PuzzleListener;

/** The window's jobs, started as a user starts it; needs a display (Xvfb). */
public class HoofdFrameTest {
	private HoofdFrame frame;
	private BoardPanel board;

	@Before
	public void start() throws Exception {
		// The frame is looked up afterwards on the event thread as the showing HoofdFrame; a frame
		// disposed by an earlier test is no longer showing and is passed over.
		HoofdFrame.main(new String[0]);
		onEdt(()->{
			for(Frame f:Frame.getFrames())
				if(f instanceof HoofdFrame && f.isShowing())
					frame=(HoofdFrame)f;
		});
		board=(BoardPanel)frame.getContentPane().getComponent(0);
	}

	@After
	public void close() throws Exception {
		onEdt(()->frame.dispose());
	}

	/** Runs the action on the event thread; closes each dialog it opens and returns its message and owner. */
	private static Map<Object,Window> onEdt(Runnable action) throws Exception {
		// The latch is released once the action returns; a modal dialog keeps the action from
		// returning, so the loop polls every 20 ms and hides each showing dialog later on the
		// event thread, which lets the action go on.
		CountDownLatch done=new CountDownLatch(1);
		EventQueue.invokeLater(()->{
			action.run();
			done.countDown();
		});
		Map<Object,Window> dialogs=new HashMap<>();
		while(!done.await(20,TimeUnit.MILLISECONDS))
			for(Window w:Window.getWindows())
				if(w instanceof JDialog && w.isShowing()) {
					// Takes each dialog's first content component as an option pane; equal
					// messages share one key, so the map holds one entry per distinct message.
					dialogs.put(((JOptionPane)((JDialog)w).getContentPane().getComponent(0)).getMessage(),w.getOwner());
					EventQueue.invokeLater(()->w.setVisible(false));
				}
		return dialogs;
	}

	private Map<Object,Window> press(int key) throws Exception {
		// The key press goes straight to the board, bypassing focus, so only the board's key
		// handling is exercised.
		return onEdt(()->board.dispatchEvent(new KeyEvent(board,KeyEvent.KEY_PRESSED,0,0,key,KeyEvent.CHAR_UNDEFINED)));
	}

	/** The cell of every tile, blank first, as x+y*size. */
	private int[] cells() {
		// The index is the tile number, so cells[0] is the blank's cell; on 3x3 a tile at x=2, y=1
		// gives 5.
		int n=frame.puzzle.getSize();
		int[] cells=new int[n*n];
		for(int t=0;t<n*n;t++)
			cells[t]=frame.puzzle.getX(t)+frame.puzzle.getY(t)*n;
		return cells;
	}

	private int tileAt(int cell) {
		int[] cells=cells();
		// Starts at tile 1, so asking for the blank's own cell fails with an AssertionError naming
		// the cell.
		for(int t=1;t<cells.length;t++)
			if(cells[t]==cell)
				return t;
		throw new AssertionError(cell);
	}

	/** Each tile button stands on its puzzle cell, the board split in size by size cells. */
	private void assertBoardShowsPuzzle() {
		int n=frame.puzzle.getSize();
		assertEquals(n*n-1,board.getComponentCount());
		// Integer division: a 300-wide board of size 3 gives 100-pixel columns; each button's text
		// names its tile, and its bounds must be exactly that tile's cell.
		int w=board.getWidth()/n;
		int h=board.getHeight()/n;
		for(int i=0;i<n*n-1;i++) {
			AbstractButton b=(AbstractButton)board.getComponent(i);
			int t=Integer.parseInt(b.getText());
			assertEquals(new Rectangle(frame.puzzle.getX(t)*w,frame.puzzle.getY(t)*h,w,h),b.getBounds());
		}
	}

	@Test
	public void startShowsShuffledBoardWithControlsAndFocus() throws Exception {
		// Three cells of 60 pixels, with the spinner starting at size 3 in the range 2 to 6.
		assertEquals(new Dimension(180,180),board.getSize());
		assertBoardShowsPuzzle();
		SpinnerNumberModel model=(SpinnerNumberModel)frame.sizeSpinner.getModel();
		assertEquals(Arrays.asList(3,2,6),Arrays.asList(model.getValue(),model.getMinimum(),model.getMaximum()));
		assertEquals("Spel",frame.getJMenuBar().getMenu(0).getText());
		assertEquals("Help",frame.getJMenuBar().getMenu(1).getText());
		// Focus comes from the window system: waits ten seconds at most.
		for(long end=System.currentTimeMillis()+10000;!board.isFocusOwner() && System.currentTimeMillis()<end;)
			Thread.sleep(10);
		assertTrue(board.isFocusOwner());
		// A click on the number in the size field leaves the focus, and so the arrow keys, with the board.
		Robot robot=new Robot();
		Point field=((JSpinner.DefaultEditor)frame.sizeSpinner.getEditor()).getTextField().getLocationOnScreen();
		robot.mouseMove(field.x+3,field.y+3);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
		assertTrue(board.isFocusOwner());
	}

	@Test
	public void clickSlidesOnlyATileNextToTheBlank() throws Exception {
		int[] before=cells();
		// Picks the column and row beside the blank, stepping right or down from the left or top
		// edge: a blank at cell 4 gives x=0, y=0, so the diagonal tile is at cell 0 and the side
		// neighbour at cell 3.
		int x=before[0]%3==0 ? 1 : before[0]%3-1;
		int y=before[0]/3==0 ? 1 : before[0]/3-1;
		int diagonal=tileAt(x+y*3);
		int neighbour=tileAt(x+before[0]/3*3);
		// Button i is taken to show tile i+1; the diagonal click must change nothing, while the
		// side click swaps that tile with the blank.
		onEdt(()->((AbstractButton)board.getComponent(diagonal-1)).doClick());
		assertArrayEquals(before,cells());
		onEdt(()->((AbstractButton)board.getComponent(neighbour-1)).doClick());
		assertEquals(before[0],cells()[neighbour]);
		assertEquals(before[neighbour],cells()[0]);
		assertBoardShowsPuzzle();
	}

	@Test
	public void arrowKeysSlideTilesAndStopAtTheEdge() throws Exception {
		// Down slides a tile down and so moves the blank up; two presses reach the top row from
		// any row of a 3x3 board, and a third is refused at the edge.
		press(KeyEvent.VK_DOWN);
		press(KeyEvent.VK_DOWN);
		int[] top=cells();
		assertTrue(top[0]<3);
		press(KeyEvent.VK_DOWN);
		assertArrayEquals(top,cells());
		int below=tileAt(top[0]+3);
		// Up slides the tile below into the blank's cell, moving the blank back to row 1.
		press(KeyEvent.VK_UP);
		assertEquals(top[0],cells()[below]);
		// Right moves the blank left, so from row 1 two presses bring it to cell 3, and Left then
		// pulls the tile from cell 4 into cell 3.
		press(KeyEvent.VK_RIGHT);
		press(KeyEvent.VK_RIGHT);
		assertEquals(3,cells()[0]);
		int right=tileAt(4);
		press(KeyEvent.VK_LEFT);
		assertEquals(3,cells()[right]);
		assertBoardShowsPuzzle();
	}

	@Test
	public void shuffleButtonAndMenuReshuffleTheCurrentPuzzle() throws Exception {
		PuzzleBoard puzzle=frame.puzzle;
		int[] changes=new int[1];
		puzzle.addListener(new PuzzleListener() {
			public void onChanged() {
				changes[0]++;
			}
			public void onSolved() {
			}
		});
		// The shuffle button is taken as the first component beside the spinner; the first Spel
		// menu item must shuffle too, keeping the same PuzzleBoard and a permutation of cells 0 to
		// 8.
		AbstractButton shuffleButton=(AbstractButton)frame.sizeSpinner.getParent().getComponent(0);
		onEdt(shuffleButton::doClick);
		assertTrue(changes[0]>0);
		assertBoardShowsPuzzle();
		int byButton=changes[0];
		onEdt(frame.getJMenuBar().getMenu(0).getItem(0)::doClick);
		assertTrue(changes[0]>byButton);
		assertSame(puzzle,frame.puzzle);
		int[] cells=cells();
		Arrays.sort(cells);
		assertArrayEquals(new int[] {0,1,2,3,4,5,6,7,8},cells);
		assertBoardShowsPuzzle();
		// A 2x2 shuffle often passes the solved position, which is no win to announce.
		onEdt(()->frame.sizeSpinner.setValue(2));
		assertEquals(Map.of(),onEdt(()->{
			for(int i=0;i<50;i++)
				shuffleButton.doClick();
		}));
	}

	@Test
	public void sizeSpinnerStartsANewPuzzleOfThatSize() throws Exception {
		onEdt(()->frame.sizeSpinner.setValue(4));
		assertEquals(4,frame.puzzle.getSize());
		assertEquals(new Dimension(240,240),board.getSize());
		int blank=cells()[0];
		// Cells above 3 lie below the top row, so Down moves the blank up; otherwise Up moves it
		// down, and either way the blank must leave its cell.
		press(blank>3 ? KeyEvent.VK_DOWN : KeyEvent.VK_UP);
		assertTrue(blank!=cells()[0]);
		assertBoardShowsPuzzle();
	}

	@Test
	public void solvingMoveShowsSolvedBoardAndOpgelost() throws Exception {
		onEdt(()->frame.sizeSpinner.setValue(2));
		Map<Object,Window> dialogs=new HashMap<>();
		// Takes the blank round the 2x2 ring, which passes every position it can reach.
		int[] keys= {KeyEvent.VK_LEFT,KeyEvent.VK_UP,KeyEvent.VK_DOWN,KeyEvent.VK_RIGHT};
		// keys is indexed by the blank's cell: 0 Left to 1, 1 Up to 3, 3 Right to 2, 2 Down to 0;
		// three tiles on a four-cell ring give at most 12 positions.
		for(int i=0;i<12 && dialogs.isEmpty();i++)
			dialogs=press(keys[cells()[0]]);
		// The solving press must open one dialog saying opgelost, owned by the frame, leaving
		// tiles 1 to 3 in cells 0 to 2 and the blank in cell 3.
		assertEquals(Map.of("opgelost",frame),dialogs);
		assertArrayEquals(new int[] {3,0,1,2},cells());
		assertBoardShowsPuzzle();
	}

	@Test
	public void helpShowsInstructionsOverTheWindow() throws Exception {
		// The first Help item must open exactly one dialog, owned by the frame, whose message
		// contains pijltjestoetsen.
		Map<Object,Window> dialogs=onEdt(frame.getJMenuBar().getMenu(1).getItem(0)::doClick);
		assertEquals(1,dialogs.size());
		assertTrue(dialogs.toString().contains("pijltjestoetsen"));
		assertTrue(dialogs.containsValue(frame));
	}

	@Test
	public void resizedWindowSpreadsTheTilesOverTheBoard() throws Exception {
		onEdt(()->{
			// validate lays the frame out at once, so the board takes all 120 extra pixels of
			// width and 60 of height, going from 180x180 to 300x240 with 100 by 80 cells.
			frame.setSize(frame.getWidth()+120,frame.getHeight()+60);
			frame.validate();
		});
		assertEquals(new Dimension(300,240),board.getSize());
		assertBoardShowsPuzzle();
	}
}
