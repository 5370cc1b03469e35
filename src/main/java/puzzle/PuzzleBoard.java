package puzzle;

import java.awt.Point;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

/**
 * Tile 0 is the blank; positions[t] holds the cell of tile t, with x as column and y as row, each
 * 0 to size-1.
 */
public final class PuzzleBoard {
	private int size;
	private Point[] positions;
	private Set<PuzzleListener> listeners=new LinkedHashSet<>();
	private Random random=new Random();
	private boolean shuffling=false;
	/**
	* Maakt een nieuwe geschudde puzzel van gegeven grootte
	*/
	public PuzzleBoard(int size) {
	// A size below 2 leaves no tile that could slide next to the blank.
	if (size<2)
	throw new RuntimeException("dimensie moet minstens 2 zijn");
	this.size=size;
	positions=new Point[size*size];
	//tegel 0 is eigenlijk het lege tegel
	// plaats alle tegels in x/y volgorde (letterlijk 'lezen' van links naar rechts)
	for (int i=0;i<size*size-1;i++)
		positions[i+1]=new Point(i%size,i/size);
	// het lege tegel staat rechtsbeneden
	positions[0]=new Point(size-1,size-1);
	// No listeners exist yet, so this first shuffle notifies nobody.
	shuffle();
	}/**
* Voegt een listener toe aan deze puzzel. Elke listener wordt op de hoogte
* gehouden van veranderingen in de puzzel. Dubbele luisteraars worden genegeerd.
*/
public final void addListener(PuzzleListener l) {
listeners.add(l);
}

/**
* Verwijdert een listener uit deze puzzel
*/
public final void removeListener(PuzzleListener l) {
listeners.remove(l);
}
/*
	eerst melden dat er iets veranderd is en dan checken of alle tegels op de goede positie staan
	*/
	private void checkSolved() {
	Iterator<PuzzleListener> i=listeners.iterator();
	while (i.hasNext()) {
	PuzzleListener l=i.next();
	// eerst zeggen dat er iets veranderd is
	l.onChanged();
	// check of alles goed staat: de index van de te checken tegel
	int index=1;
	boolean ok=true;
	// Solved means tiles 1 to n*n-1 in reading order; the modulo turns the index into 0 for the
	// last cell (9%9 for size 3), so the blank must be bottom-right.
	yloop: for (int y=0;y<size;y++)
	for (int x=0;x<size;x++)
	if (getX(index)!=x || getY(index)!=y) {
	ok=false;
	break yloop;
	}
	else
	index=(index+1)%(size*size);
	// als alles goed staat, moet de overwinning gemeld worden, maar niet tijdens het schudden
	if (ok && !shuffling)
	l.onSolved();
	}
	}
	
public final int getSize() {
	return size;
	}

	
	
	
public final int getX(int tile) {
	return positions[tile].x;
	}

	
	
	
public final int getY(int tile) {
return positions[tile].y;
}

public final void shuffle() {
	int s=size*size;
	// Makes size*size squared random blank moves, e.g. 81 for size 3; only legal moves are made,
	// so the board stays solvable, and moves off the edge do nothing.
	shuffling=true;
	for (int i=0;i<s*s;i++)
	{int rand=random.nextInt(4);
		if (rand==0)
		moveBlankUp();
		else if (rand==1)
		moveBlankDown();
		else if (rand==2)
		moveBlankRight();
		else
		moveBlankLeft();
	
	}
	shuffling=false;
	}

	public final void slideTile(int i) {
		if(i!=0)
			
		{
		Point a=positions[i];
		Point b=positions[0];
		int deltaX=Math.abs(a.x-b.x);
		int deltaY=Math.abs(a.y-b.y);
		// Only a tile orthogonally next to the blank moves; the two Point objects are swapped, and
		// every such move notifies all listeners.
		if((deltaX==1 && deltaY==0) || (deltaX==0 && deltaY==1))
			{
			positions[0]=a;
			positions[i]=b;
			checkSolved();
			}
		}
	}
	/**
	 * The tile above the blank slides down, so the blank moves up.
	 */
	public final void moveBlankUp() {	
		slideTileAt(getX(0),getY(0)-1);
	}	
	public final void moveBlankDown() {	
		slideTileAt(getX(0),getY(0)+1);
	}public final void moveBlankLeft() {
		slideTileAt(getX(0)-1,getY(0));
	}
	public final void moveBlankRight() {	
		slideTileAt(getX(0)+1,getY(0));
	}
	/**
	 * No tile matches a cell outside the board, so a move off the edge changes nothing.
	 */
	private void slideTileAt(int x, int y) {
		// find tile at this point and slide it
		for(int i=1;i<size*size;i++) 
			if(getX(i)==x && getY(i)==y)
			{
				slideTile(i);	
				return;
				}
		}
	
	
	
	

}
