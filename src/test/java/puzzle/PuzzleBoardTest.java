/*
 * Checks PuzzleBoard without a window: a size below two is refused, and on a 2x2 board the solving
 * move notifies the listeners in order and leaves the tiles in reading order.
 */
package puzzle;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PuzzleBoardTest {
	/**
	 * The calls received by each listener, by name, in arrival order.
	 */
	private final List<String> told=new ArrayList<>();

	private PuzzleListener listener(String name) {
		return new PuzzleListener() {
			public void onChanged() {
				told.add(name+" changed");
			}
			public void onSolved() {
				told.add(name+" solved");
			}
		};
	}

	/** Takes the blank one step round the 2x2 ring, which passes every position it can reach. */
	private static void stepRound(PuzzleBoard board) {
		// The blank's cell is x+2y; the steps go 0 to 1 to 3 to 2 and back, so 12 steps cover
		// every reachable position.
		int blank=board.getX(0)+2*board.getY(0);
		if(blank==0)
			board.moveBlankRight();
		else if(blank==1)
			board.moveBlankDown();
		else if(blank==3)
			board.moveBlankLeft();
		else
			board.moveBlankUp();
	}

	@Test(expected=RuntimeException.class)
	public void sizeBelowTwoIsRefused() {
		new PuzzleBoard(1);
	}

	@Test
	public void solvingMoveTellsEachListenerChangedThenSolvedInTheOrderAdded() {
		PuzzleBoard board=new PuzzleBoard(2);
		List<String> expected=new ArrayList<>();
		PuzzleListener removed=listener("removed");
		PuzzleListener first=listener("l0");
		board.addListener(removed);
		board.addListener(first);
		for(int i=1;i<8;i++)
			board.addListener(listener("l"+i));
		// After the second add of l0 and the removal, l0 to l7 must each be told once, changed
		// before solved.
		board.addListener(first);
		board.removeListener(removed);
		for(int i=0;i<8;i++)
			expected.addAll(Arrays.asList("l"+i+" changed","l"+i+" solved"));
		// told is cleared before each step, so only the solving step's calls remain; tiles 1 to 3
		// then sit in reading order and the blank sits bottom right.
		for(int i=0;i<12 && !told.contains("l0 solved");i++) {
			told.clear();
			stepRound(board);
		}
		assertEquals(expected,told);
		assertEquals(Arrays.asList(0,0,1,0,0,1,1,1),Arrays.asList(board.getX(1),board.getY(1),board.getX(2),board.getY(2),
				board.getX(3),board.getY(3),board.getX(0),board.getY(0)));
	}
}
