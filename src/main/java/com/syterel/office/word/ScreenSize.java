package com.syterel.office.word;

/** w:pixelsPerInch-free target screen size, w:targetScreenSz@w:val (ST_TargetScreenSz). */
public enum ScreenSize
{
	NONE, SIZE_544X376, SIZE_640X480, SIZE_720X512, SIZE_800X600, SIZE_1024X768, SIZE_1152X882,
	SIZE_1152X900, SIZE_1280X1024, SIZE_1600X1200, SIZE_1800X1440, SIZE_1920X1200
}
