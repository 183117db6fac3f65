/*
 * Plays whole games in the emulator, with one MIDlet shared by the class and a new game on the
 * title card before each test. Keys go in through type, which waits until the timer's thread has
 * taken each one, so the canvas fields read afterwards already hold its result. The tests check
 * the guess marks, the score, the move from city to city, both endings and the high-score table.
 */
package Velrenor.MrCracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest extends EmulatorTest {

	@BeforeClass
	public static void startMidlet() throws Exception {
		start();
	}

	@Before
	public void newGame() throws Exception {
		midlet.startGame();
		waitFor(() -> current() == canvas && canvas.screen == 0);
	}

	@Test
	public void cracksASafeAndGoesOnToTheNextCity() throws Exception {
		reachSafe();
		String password = canvas.password;
		// The first city's safe has 3 + 0/2 = 3 digits and 3 + 5 = 8 attempts.
		assertEquals(3, password.length());
		assertEquals(8, canvas.attempts);

		char absent = '1';
		while (password.indexOf(absent) >= 0) ++absent;
		type("" + password.charAt(0) + password.charAt(2) + absent);
		assertEquals(4, canvas.screen);
		// The first digit is in place and shows itself, the third digit sits elsewhere in the
		// password and gives '+', and the absent digit gives '-'. The miss costs one attempt.
		assertEquals(password.charAt(0) + "+-", canvas.prompt);
		assertEquals(7, canvas.attempts);
		assertEquals("", canvas.entry);

		type(password);
		assertEquals(7, canvas.screen);
		// The score is 10 points per digit times the 7 attempts left: 10 * 3 * 7 = 210.
		assertEquals(10 * 3 * 7, canvas.score);

		canvas.keyPressed('1');
		assertEquals(1, canvas.screen);
		assertEquals(1, canvas.city);
	}

	@Test
	public void zeroAndARepeatedDigitAreRefused() throws Exception {
		reachSafe();
		type("101");
		// '0' is below '1' and the second '1' repeats, so only the first key stays in the entry.
		assertEquals("1", canvas.entry);
	}

	@Test
	public void caughtGamesGoToTheHighScoreTable() throws Exception {
		reachSafe();
		type(canvas.password);
		canvas.keyPressed('1');
		loseAtThisSafe();
		NameEntryForm form = (NameEntryForm) current();
		form.nameField.setString("Ann");
		command(form, "OK");
		waitFor(() -> current() instanceof HiScoreCanvas);
		assertEquals(0, canvas.screen);
		// The first safe fell with all 8 attempts left, so it scored 10 * 3 * 8 = 240. Losing the
		// second safe adds nothing.
		assertTable("Ann", 240);
		((HiScoreCanvas) current()).keyPressed(-7);
		waitFor(() -> current() == canvas);

		loseAtThisSafe();
		command(current(), "Cancel");
		waitFor(() -> current() instanceof HiScoreCanvas);
		assertTable("Ann", 240);
	}

	private void loseAtThisSafe() throws Exception {
		reachSafe();
		// The digits are distinct, so the reversed password differs from it and every try is a
		// miss.
		String wrong = new StringBuffer(canvas.password).reverse().toString();
		while (canvas.attempts > 0) type(wrong);
		assertTrue(canvas.screen == 5 || canvas.screen == 6);
		waitFor(() -> canvas.screen == 8);
		canvas.keyPressed('1');
		assertEquals(9, canvas.screen);
		canvas.keyPressed('1');
		waitFor(() -> current() instanceof NameEntryForm);
	}

	private void assertTable(String name, int score) {
		HiScoreCanvas table = new HiScoreCanvas(midlet, canvas);
		table.loadScores();
		assertEquals(name, table.names[0]);
		assertEquals(score, table.unsigned(table.scores[0]) * 256 + table.unsigned(table.scores[1]));
		assertEquals("empty", table.names[1]);
	}

	@Test
	public void crackingTheEighthSafeEndsTheJourney() throws Exception {
		reachSafe();
		type(canvas.password);
		// With city set to 6, the key on the cracked card goes on to the last city, 7, whose safe
		// has 3 + 7/2 = 6 digits.
		canvas.city = 6;
		canvas.keyPressed('1');
		reachSafe();
		assertEquals(7, canvas.city);
		assertEquals(6, canvas.password.length());
		type(canvas.password);
		canvas.keyPressed('1');
		assertEquals(10, canvas.screen);
		canvas.keyPressed('1');
		assertTrue(canvas.creditsShowing);
		canvas.keyPressed('1');
		assertFalse(canvas.creditsShowing);
		assertEquals(9, canvas.screen);
	}

	@Test
	public void leftSoftKeyPausesAndContinueResumes() throws Exception {
		canvas.keyPressed('1');
		canvas.keyPressed(-6);
		waitFor(() -> current() instanceof MenuList);
		MenuList menu = (MenuList) current();
		assertEquals("Continue", menu.getString(menu.getSelectedIndex()));
		command(menu, "Select");
		waitFor(() -> current() == canvas);
		assertEquals(1, canvas.screen);
		assertFalse(canvas.inPopup);
	}
}
