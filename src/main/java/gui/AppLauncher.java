/*
 * Run through EventQueue.invokeLater in HoofdFrame.main; creates and shows the main window.
 */
package gui;

final class AppLauncher implements Runnable{
	public final void run() {
	HoofdFrame frame=new HoofdFrame();
	frame.setVisible(true);
	}
	

	
}
