package com.dranenor.phone.cleaner.app;

/**
 * One function row of the home screen, named by its id prefix.
 */
public class Function {
	private final String prefix;
	boolean functionCompleted = false;
	/**
	 * Set once the row's fill animation was shown; kept in memory only.
	 */
	private boolean mainMenuCompleted = false;

	public Function(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefix() {
		return prefix;
	}

	public boolean isFunctionCompleted() {
		return functionCompleted;
	}

	public boolean isMainMenuCompleted() {
		return mainMenuCompleted;
	}

	public void setMainMenuCompleted() {
		mainMenuCompleted = true;
	}
}
