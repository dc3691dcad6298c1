package com.syterel.office.drawing;

/**
 * Base of the colour transforms a DrawingML colour can carry (green, greenMod, greenOff, tint,
 * shade, alpha, lumMod and the others), each with an integer val.
 */
public abstract class ColorTransform
{
	public abstract int getValue();

	public abstract void setValue(int value);

	@Override
	public abstract ColorTransform clone();
}
