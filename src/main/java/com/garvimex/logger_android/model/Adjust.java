/*
 * Base for correction records; Conversion.calibrate switches on the int type to choose which
 * subclass to cast to.
 */
package com.garvimex.logger_android.model;

public abstract class Adjust {
	public Adjust(int type) {
		this.type=type;		
	}
	private int type;

	public int getType() {
		return type;
	}
}
