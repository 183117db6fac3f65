package Velrenor.MrCracker;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless host and drives it as a player would: keys go to
 * the canvas's own keyPressed, commands to the screen's own listener.
 */
abstract class EmulatorTest {
	static MrCracker midlet;
	static CrackerCanvas canvas;

	static void start() throws Exception {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
				MrCracker.class.getName() });
		midlet = (MrCracker) MIDletBridge.getCurrentMIDlet();
		canvas = midlet.gameCanvas;
		waitFor(() -> current() == canvas);
	}

	static Displayable current() {
		return midlet.display.getCurrent();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}

	/** Presses the soft key that carries the command with this label. */
	static void command(Displayable screen, String label) throws Exception {
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
		commands.setAccessible(true);
		listener.setAccessible(true);
		for (Object c : (Vector<?>) commands.invoke(screen)) {
			if (((Command) c).getLabel().equals(label)) {
				((CommandListener) listener.invoke(screen)).commandAction((Command) c, screen);
				return;
			}
		}
		fail("no command " + label);
	}

	/** Picks the item and presses the menu's Select soft key. */
	static void select(MenuList menu, String item) throws Exception {
		for (int i = 0; i < menu.size(); ++i) {
			if (menu.getString(i).equals(item)) menu.setSelectedIndex(i, true);
		}
		command(menu, "Select");
	}

	/** Types keys on the play screen, each once the timer's thread has taken the one before. */
	static void type(String keys) throws InterruptedException {
		for (char key : keys.toCharArray()) {
			canvas.keyPressed(key);
			waitFor(() -> canvas.pendingKey == 0);
			int tick = AnimationTask.tick;
			waitFor(() -> AnimationTask.tick != tick);
		}
	}

	/** From the title card or the next stop, travels on to the safe's play screen. */
	static void reachSafe() throws InterruptedException {
		if (canvas.screen == 0) canvas.keyPressed('5');
		canvas.keyPressed('5');
		waitFor(() -> canvas.screen == 4);
	}
}
