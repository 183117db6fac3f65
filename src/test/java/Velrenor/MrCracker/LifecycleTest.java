/*
 * Starts a fresh MIDlet before each test and checks its life cycle: the first screen, a host pause
 * and resume that keep the next-stop card, and leaving through the menu's Exit or the right soft
 * key.
 */
package Velrenor.MrCracker;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.launcher.Launcher;

public class LifecycleTest extends EmulatorTest {

	@Before
	public void startMidlet() throws Exception {
		start();
	}

	@Test
	public void startsOnTheTitleCard() {
		assertEquals(canvas, current());
		assertEquals(0, canvas.screen);
	}

	@Test
	public void resumeKeepsTheGameInProgress() throws Exception {
		canvas.keyPressed('1');
		MIDletAccess host = MIDletBridge.getMIDletAccess(midlet);
		host.pauseApp();
		host.startApp();
		assertEquals(canvas, current());
		assertEquals(1, canvas.screen);
	}

	@Test
	public void menuExitDestroysTheMidlet() throws Exception {
		canvas.keyPressed(-6);
		waitFor(() -> current() instanceof MenuList);
		select((MenuList) current(), "Exit");
		// The launcher becoming the current MIDlet shows that the game has ended.
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}

	@Test
	public void rightSoftKeyExits() throws Exception {
		canvas.keyPressed(-7);
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}
}
