package puzzle;

/**
 * Wordt door PuzzleBoard op de hoogte gehouden van elke zet.
 */
public interface PuzzleListener {
	void onChanged();
	void onSolved();
}
