/*
 * Stand-in for the phone's Nokia UI API (no registry serves it). There is no device to shake:
 * vibration is a no-op.
 */
package com.nokia.mid.ui;

public class DeviceControl {

	private DeviceControl() {
	}

	public static void startVibra(int frequency, long duration) {
	}
}
