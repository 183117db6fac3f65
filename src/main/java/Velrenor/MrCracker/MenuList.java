/*
 * Builds the main menu and handles its commands along with those of the Help form and Settings
 * list it opens, since this object is the listener for all three. New game, Continue and Exit hand
 * control to the MIDlet; High scores opens a loaded score canvas that returns here; Settings shows
 * melody and sound checkboxes whose state is saved through SettingsStore when Back is pressed.
 */
package Velrenor.MrCracker;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

class MenuList extends List implements CommandListener{

	private final MrCracker midlet;
	private final Command okCommand;
	private final Command cancelCommand;
	private final Command selectCommand, backCommand, emptyCommand;
	
	private final String newGameItem = "New game";
	private final String settingsItem = "Settings";
	private final String helpItem = "Help";
	private final String exitItem = "Exit";
	private final String highScoresItem = "High scores";
	private final String continueItem = "Continue";
	
	private final String settingsTitle = "Settings";
	private final String helpTitle = "Help";
	private final String menuTitle = "Menu";
	private final String highScoresTitle = "High scores";
	private final String continueTitle = "Continue";
	
	private Form helpForm; 
	// Constructor for MenuList object
	MenuList(MrCracker m) {
	
		super("", List.IMPLICIT);
		
		setTitle(menuTitle); 
		
		midlet = m;
		
		// Continue appears only while the game canvas reports inPopup, so item positions shift;
		// the select handler therefore matches item text, not indexes.
		if (midlet.gameCanvas.inPopup){
			append(continueItem, null);
		}
		
		append(newGameItem, null);
		append(highScoresItem, null);
		append(settingsItem, null);
		append(helpItem, null);
		append(exitItem, null);
		
		okCommand = new Command("OK", Command.OK, 0);
		backCommand = new Command("Back", Command.CANCEL, 1);
		cancelCommand = new Command("Cancel", Command.CANCEL, 1);
		selectCommand = new Command("Select", Command.OK, 0);
		emptyCommand = new Command("", Command.CANCEL, 1);
		
		addCommand(selectCommand);
		setCommandListener(this);
	} // end of constructor
	
	
	public void commandAction(Command c, Displayable s) {
		
		// Only the Settings list and the Help form carry backCommand, so the title check picks out
		// the Settings list among Lists.
		if (c == backCommand) {
			if (s instanceof List) {
				List list = (List) s;
				if (list.getTitle().equals(settingsTitle)) {
					final boolean[] flags = new boolean[2];
					list.getSelectedFlags(flags);
					// Stores vibration as false and the initialized flag as true, whatever they
					// held before.
					SettingsStore.save(true, flags[0], flags[1], false);
					Display.getDisplay(midlet).setCurrent(this);		
				}
			}
			if (s instanceof Form){
				Display.getDisplay(midlet).setCurrent(this);
			}
		}// end of backCommand processing
		
		if (c == selectCommand) {
			final String strCmd = getString(getSelectedIndex());
			
			if(strCmd.equals(newGameItem)) {
				midlet.startGame();
			} else if (strCmd.equals(exitItem)) {
				// destroyApp clears the display and ends the MIDlet.
				midlet.destroyApp(false);
			} else if (strCmd.equals(continueItem)) {
				midlet.continueGame();
			} 
			
			if (strCmd.equals(highScoresItem)){
				// The score canvas is given this menu as the screen to return to on its exit key.
				HiScoreCanvas screen = new HiScoreCanvas(midlet, this);
				screen.loadScores();
        		screen.repaint(); 
                Display.getDisplay(midlet).setCurrent(screen);	
            } else if (strCmd.equals(helpItem)) {
            
				final String help = "Ex\u0441iting adventure: " +
						"get rich traveling around the globe cracking " +
						"safes! Safe passwords have different lengths and " +
						"you\u2019re given a limited number of attempts, " +
						"so watch out for the police!\n\n" +
						"Use keys '1'- '9' to enter a password.\n\n" +
						"Each digit appears only once in the password. '0' is not available!\n\n" +
						"A prompt is given in the upper right of a screen." +
						"Digits absent from the password marked '-', if a digit is correct " +
						"but misplaced, it is marked '+'.\n\n" +
						"Number of attempts left is indicated above a " +
						"password entry box.\n\n" +
						"Good luck!\n\n" +
						"(c) Developer: studio.example\n" +
						"(c) Publisher: publisher.example";

			
				
				// A new help form is built each time Help is chosen; its Back command comes back
				// through this same listener.
				helpForm = new Form(helpTitle);
				helpForm.append(help);
				helpForm.addCommand(backCommand);
				helpForm.setCommandListener(this);
				
				Display.getDisplay(midlet).setCurrent(helpForm);
				
			} else if (strCmd.equals(settingsItem)) {				
				final List l = new List(settingsTitle, List.MULTIPLE);
				l.append("Melody", null);
				l.append("Sounds", null);
				
				final boolean[] flags = new boolean[2];

				// The checkboxes start from the stored settings, which are loaded on first use.
				flags[0] = SettingsStore.isMelodyEnabled();
				flags[1] = SettingsStore.isSoundsEnabled();
				
				l.setSelectedFlags(flags);
				
				l.addCommand(backCommand);
				l.setCommandListener(this);
				
				Display.getDisplay(midlet).setCurrent(l);

			}
		}
	} // end of commandAction()
} // end of MenuList class
