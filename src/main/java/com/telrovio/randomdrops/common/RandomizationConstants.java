package com.telrovio.randomdrops.common;

public final class RandomizationConstants {
	public static final int DEFAULT_INTERVAL_MINUTES = 10;
	public static final int MIN_INTERVAL_MINUTES = 1;
	public static final int MAX_INTERVAL_MINUTES = 1440;
	/**
	 * Assumes 20 ticks per second: 1200 ticks per minute.
	 */
	public static final long TICKS_PER_MINUTE = 20L * 60L;
	public static final String RANDOMIZED_TITLE = "DROPS RANDOMIZED!";

	private RandomizationConstants() {
	}

	public static long minutesToTicks(int minutes) {
		// TICKS_PER_MINUTE is a long, so the product cannot overflow int; 1440 minutes gives 1728000
		// ticks.
		return minutes * TICKS_PER_MINUTE;
	}
}
