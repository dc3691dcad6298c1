package com.syterel.office.diagrams;

/** Direction of hue interpolation in a colour list, @hueDir (ST_HueDir): cw, ccw. */
public enum HueDirection
{
	NONE, CLOCKWISE, COUNTER_CLOCKWISE
}
