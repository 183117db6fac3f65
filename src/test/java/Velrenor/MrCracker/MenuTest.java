/*
 * Checks the items of the pause menu, with one MIDlet shared by the class. Before each test a new
 * game moves on to the next-stop card and the left soft key opens the menu, so every test starts
 * with a game in progress. Each test picks an item, checks what it shows, and leaves by Back or
 * the right soft key.
 */
package Velrenor.MrCracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest extends EmulatorTest {
	private MenuList menu;

	@BeforeClass
	public static void startMidlet() throws Exception {
		start();
	}

	@Before
	public void pauseAGame() throws Exception {
		midlet.startGame();
		waitFor(() -> current() == canvas);
		canvas.keyPressed('1');
		menu = openMenu();
	}

	private static MenuList openMenu() throws Exception {
		canvas.keyPressed(-6);
		waitFor(() -> current() instanceof MenuList);
		return (MenuList) current();
	}

	private void select(String item) throws Exception {
		select(menu, item);
	}

	@Test
	public void newGameOpensTheTitleCardWithoutContinue() throws Exception {
		select("New game");
		waitFor(() -> current() == canvas);
		assertEquals(0, canvas.screen);
		// When the menu is opened from the title card, it starts with New game, not Continue.
		assertEquals("New game", openMenu().getString(0));
	}

	@Test
	public void highScoresShowsTheEmptyTableUntilTheRightSoftKey() throws Exception {
		select("High scores");
		waitFor(() -> current() instanceof HiScoreCanvas);
		HiScoreCanvas table = (HiScoreCanvas) current();
		for (int i = 0; i < 5; ++i) assertEquals("empty", table.names[i]);
		// All ten score bytes are zero, two for each of the five entries.
		assertArrayEquals(new byte[10], table.scores);
		table.keyPressed(-7);
		waitFor(() -> current() == menu);
	}

	@Test
	public void settingsAreSavedOnBackAndOpenAsSaved() throws Exception {
		select("Settings");
		waitFor(() -> current() instanceof List && current() != menu);
		List settings = (List) current();
		assertEquals("Settings", settings.getTitle());
		assertTrue(settings.isSelected(0) && settings.isSelected(1));

		settings.setSelectedFlags(new boolean[] { false, true });
		command(settings, "Back");
		waitFor(() -> current() == menu);
		RecordStore store = RecordStore.openRecordStore("MrCrackerParams", false);
		// The record is read straight from the store, so this shows that Back saved the choices
		// and the list did not merely keep its state.
		assertArrayEquals(new byte[] { 1, 0, 1, 0 }, store.getRecord(1));
		store.closeRecordStore();

		select("Settings");
		waitFor(() -> current() instanceof List && current() != menu);
		boolean[] flags = new boolean[2];
		((List) current()).getSelectedFlags(flags);
		assertArrayEquals(new boolean[] { false, true }, flags);
	}

	@Test
	public void helpShowsTheRulesUntilBack() throws Exception {
		select("Help");
		waitFor(() -> current() instanceof Form);
		Form help = (Form) current();
		assertEquals("Help", help.getTitle());
		// The check is greater than 0, so the phrase must appear inside the text, past its first
		// character.
		assertTrue(((StringItem) help.get(0)).getText().indexOf("'0' is not available") > 0);
		command(help, "Back");
		waitFor(() -> current() == menu);
	}
}
