package com.syterel.office.word.fields;

/** Text form field type, w:textInput/w:type@w:val (ST_FFTextType): regular, number, date, currentTime, currentDate, calculated. */
public enum TextBoxFormFieldType
{
	NONE, REGULAR, NUMBER, DATE, CURRENT_TIME, CURRENT_DATE, CALCULATED
}
