/*
 * Plays the game's tone sequences through the device sound API and can vibrate, each action
 * checking the current settings first. Every play method stops its sound and starts it again for a
 * single play-through, and the win sound also cuts off the losing one. The stop methods act
 * regardless of settings.
 */
package Velrenor.MrCracker;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;

class SoundPlayer {
	/**
	 * The tone arrays are static, so they are already set when these instance fields are built,
	 * even though they are declared below.
	 */
	private Sound clickSound = new Sound(clickData, Sound.FORMAT_TONE);

	private Sound alarmSound = new Sound(alarmData, Sound.FORMAT_TONE);

	private Sound melodySound;

	private Sound winSound = new Sound(winData, Sound.FORMAT_TONE);

	private Sound loseSound;

	/**
	 * Tone-format data handed unchanged to Sound; changing any byte changes what is played.
	 */
	private static final byte[] alarmData = new byte[] { 2, 74, 58, 64, 4, 0,
			61, 34, -126, 44, 38, -62, -116, 44, -61, 12, 40, -61, 8, 46, -62,
			108, 46, -126, -52, 36, -62, -56, 34, -62, 108, 40, -62, -52, 48,
			-62, -116, 48, -60, -111, 98, 13, -80, -61, 10, 48, -61, 13, -112,
			0 };
	private static final byte[] melodyData = new byte[] { (byte) 2, (byte) 74,
			(byte) 58, (byte) 81, (byte) -47, (byte) -107, (byte) -51,
			(byte) -48, (byte) 4, (byte) 0, (byte) -49, (byte) 48, (byte) -54,
			(byte) 105, (byte) 46, (byte) 67, (byte) 40, (byte) 54, (byte) 67,
			(byte) 100, (byte) 50, (byte) -126, (byte) -24, (byte) 36,
			(byte) -126, (byte) -120, (byte) 46, (byte) -126, (byte) -120,
			(byte) 50, (byte) 66, (byte) -24, (byte) 40, (byte) -126,
			(byte) 72, (byte) 40, (byte) -126, (byte) 68, (byte) 36,
			(byte) -126, (byte) 104, (byte) 40, (byte) -126, (byte) -24,
			(byte) 50, (byte) -126, (byte) -24, (byte) 55, (byte) 2,
			(byte) -24, (byte) 50, (byte) -126, (byte) -24, (byte) 54,
			(byte) 67, (byte) 100, (byte) 50, (byte) -126, (byte) -24,
			(byte) 36, (byte) -126, (byte) -120, (byte) 46, (byte) -126,
			(byte) -120, (byte) 50, (byte) 66, (byte) -24, (byte) 40,
			(byte) -126, (byte) 72, (byte) 40, (byte) -126, (byte) -28,
			(byte) 46, (byte) -126, (byte) -24, (byte) 54, (byte) -123,
			(byte) 18, (byte) 66, (byte) 77, (byte) 16, (byte) -68, (byte) 11,
			(byte) -96, (byte) -54, (byte) 11, (byte) -96, (byte) -39,
			(byte) 13, (byte) -96, (byte) -38, (byte) 13, (byte) -112,
			(byte) -38, (byte) 13, (byte) -96, (byte) -39, (byte) 13,
			(byte) -112, (byte) -54, (byte) 12, (byte) -112, (byte) -87,
			(byte) 10, (byte) -112, (byte) -87, (byte) 10, (byte) -112,
			(byte) -54, (byte) 13, (byte) -95, (byte) 68, (byte) -112,
			(byte) -109, (byte) 104, (byte) 81, (byte) 52, (byte) 36,
			(byte) -39, (byte) 20, (byte) 73, (byte) 5, (byte) 16, (byte) 77,
			(byte) 5, (byte) 16, (byte) 73, (byte) 5, (byte) 16, (byte) 92,
			(byte) -124, (byte) -112, (byte) 81, (byte) 5, (byte) -48,
			(byte) 80, (byte) -119, (byte) 54, (byte) 66, (byte) -28,
			(byte) 81, (byte) -108, (byte) 20, (byte) 65, (byte) 68,
			(byte) 36, (byte) -70, (byte) 20, (byte) 72, (byte) -119,
			(byte) 54, (byte) 67, (byte) 112, 0, 0 };
	private static final byte[] clickData = new byte[] { 2, 74, 58, 81, -47,
			-107, -51, -48, 4, 0, 15, 16, -54, 105, 34, -62, -84, 48, -64, 0, 0 };
	private static final byte[] winData = new byte[] { 2, 74, 58, 81, -47,
			-107, -51, -48, 4, 0, 9, 48, -60, 24, -127, 104, 19, -128, 0 };
	private static final byte[] loseData = new byte[] { 2, 74, 58, 81, -47,
			-107, -51, -48, 4, 0, -77, 22, -54, 105, 43, 2, -56, 49, 3, 40, 43,
			2, -52, 49, 3, 44, 81, 40, 17, 66, 75, 64, -54, 20, 70, 9, 54, 67,
			108, 50, -62, -52, 40, -62, -60, 43, 2, -56, 49, 3, 40, 43, 2, -52,
			49, 3, 44, 81, 24, 17, 66, 76, -63, 68, 80, 90, 5, 72, -110, -80,
			44, -125, 16, 50, -126, -80, 44, -61, 16, 50, -59, 18, -127, 20, 36,
			-76, 12, -95, 68, 96, -109, 100, 54, -61, 44, 44, -62, -116, 44, 69,
			22, 97, 72, 17, 98, 77, -64, -54, 11, 64, -35, 13, -96, -36, 13,
			-96, -36, 13, -96, -36, 13, -80, -53, 11, 48, -93, 11, 48, -76, 0,
			0, 0 };

	/**
	 * Runs after the field initializers above, so all five sounds exist before any method is
	 * called.
	 */
	SoundPlayer() {
		melodySound = new Sound(melodyData, Sound.FORMAT_TONE);
		loseSound = new Sound(loseData, Sound.FORMAT_TONE);
	}

	/**
	 * Gated by the melody setting; the effects below check the sounds setting.
	 */
	public void playMelody() {
		// SettingsStore loads the settings on the first check only; later checks read cached
		// values.
		if (!SettingsStore.isMelodyEnabled())
			return;
		if (melodySound == null)
			return;
		// Stopping first makes a repeated call restart the tune from the beginning; play(1) plays
		// it once.
		melodySound.stop();
		melodySound.play(1);
	}

	public void stopMelody() {
		melodySound.stop();
	}

	public void playAlarm() {
		if (!SettingsStore.isSoundsEnabled())
			return;
		if (alarmSound == null)
			return;
		alarmSound.stop();
		alarmSound.play(1);
	}

	public void stopAlarm() {
		alarmSound.stop();
	}

	public void playClick() {
		if (!SettingsStore.isSoundsEnabled())
			return;
		if (clickSound == null)
			return;
		clickSound.stop();
		clickSound.play(1);
	}

	public void playWin() {
		if (!SettingsStore.isSoundsEnabled())
			return;
		if (winSound == null)
			return;
		// Cuts off a losing tune still playing so the two do not overlap.
		stopLose();
		winSound.stop();
		winSound.play(1);
	}

	public void playLose() {
		if (!SettingsStore.isSoundsEnabled())
			return;
		if (loseSound == null)
			return;
		loseSound.stop();
		loseSound.play(1);
	}

	/**
	 * Not gated by the sounds setting, so it can silence a tune started before the setting was
	 * turned off.
	 */
	public void stopLose() {
		loseSound.stop();
	}

	private void vibrate(int duration) {
		// Saves from the menu always write vibration as false, so after one this returns at once;
		// only the all-true defaults let it through.
		if (!SettingsStore.isVibrationEnabled())
			return;
		try {
			// Passes duration on as the vibration length; any exception is dropped so a failed
			// vibration never reaches the caller.
			DeviceControl.startVibra(100, duration);
		} catch (Exception e) {
		}
	}
}
