package gui;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

import puzzle.PuzzleBoard;
import puzzle.PuzzleListener;

public final class BoardPanel extends JPanel implements PuzzleListener{
PuzzleBoard puzzle;
private JButton[] tiles=null;
private int cellSize=60;
	

public BoardPanel(){
	puzzle=new PuzzleBoard(3);
	
	// Null layout, so doLayout places every button itself.
	setLayout(null);
	addKeyListener(new KeyHandler(this));
	buildTiles();
}

private void buildTiles() {
int size=puzzle.getSize();
// Index 0 is the blank and never gets a button, so tiles[0] stays null.
tiles=new JButton[size*size];
removeAll();
for(int i=1;i<size*size;i++){
	tiles[i]=new JButton(""+i);
tiles[i].addActionListener(new TileListener(this));
tiles[i].setFocusable(false);
add(tiles[i]);
}// focus vragen zodat de pijltjestoetsen werken
requestFocusInWindow();
}
public final void handleKey(KeyEvent e) {
	// Arrows give the direction a tile moves: down moves the tile above the blank down.
	if(e.getKeyCode()==KeyEvent.VK_DOWN) 
		puzzle.moveBlankUp();
		else if(e.getKeyCode()==KeyEvent.VK_UP) 
			puzzle.moveBlankDown();
			else if(e.getKeyCode()==KeyEvent.VK_RIGHT) 
			puzzle.moveBlankLeft();
			else if(e.getKeyCode()==KeyEvent.VK_LEFT) 
				puzzle.moveBlankRight();		
	}
public final void doLayout() {
	// eerst weten we de grootte van een vakje natuurlijk
	int boardSize=puzzle.getSize();
	// Integer division, e.g. 181 px over 3 cells gives 60 px; leftover pixels stay empty.
	int widthPerCell=getWidth()/boardSize;
	int heightPerCell=getHeight()/boardSize;
	//Vervolgens leggen we elke tegel in pixels op haar plaats
	for(int i=1;i<boardSize*boardSize;i++){
		if(tiles[i]!=null)
		{
			int x=puzzle.getX(i);
			int y=puzzle.getY(i);
			tiles[i].setBounds(x*widthPerCell,y*heightPerCell,widthPerCell,heightPerCell);
				
			}
	}
	
	}	
public final Dimension getPreferredSize() {
	// 60 px per cell, e.g. 180x180 for size 3.
	int size=puzzle.getSize()*cellSize;
	return new Dimension(size,size);
}

public final void setPuzzle(PuzzleBoard p) {
// Unregister from the old puzzle so its changes no longer move these buttons.
puzzle.removeListener(this);
/*
	Vervolgens nemen we de nieuwe puzzel over en registreren we het BoardPanel als listener,
	zodat het op de hoogte gehouden wordt van veranderingen
	*/
	puzzle=p;
	puzzle.addListener(this);
	// de grootte kan veranderd zijn, dus de tegels moeten opnieuw gemaakt worden
	buildTiles();
	}public final void onChanged() {
	// Buttons are repositioned after every move.
	doLayout();
	}public final void onSolved() {
	
	}


}
