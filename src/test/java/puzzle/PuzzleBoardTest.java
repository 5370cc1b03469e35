package puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PuzzleBoardTest {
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
	public void solvingMoveTellsEachListenerOnceChangedThenSolved() {
		PuzzleBoard board=new PuzzleBoard(2);
		PuzzleListener a=listener("a");
		PuzzleListener removed=listener("removed");
		board.addListener(a);
		board.addListener(removed);
		board.addListener(listener("b"));
		board.addListener(a);
		board.removeListener(removed);
		for(int i=0;i<12 && !told.contains("a solved");i++) {
			told.clear();
			stepRound(board);
			assertEquals(2,told.stream().filter(s->s.endsWith("changed")).count());
		}
		assertEquals(4,told.size());
		assertTrue(told.indexOf("a changed")<told.indexOf("a solved"));
		assertTrue(told.indexOf("b changed")<told.indexOf("b solved"));
		assertEquals(Arrays.asList(0,0,1,0,0,1,1,1),Arrays.asList(board.getX(1),board.getY(1),board.getX(2),board.getY(2),
				board.getX(3),board.getY(3),board.getX(0),board.getY(0)));
	}
}
