/*
 * Mutable holder pairing a Text with start and end positions, each set independently through its
 * own setter and read back unchanged.
 */
package com.syterel.office.word;

final class TextRange {

	private Text text;
	private int start;
    private int end;

    final Text getText()
    {
        return text;
    }

    final void setStart(int value)
    {
    	start = value;
    }

    final void setText(Text value)
    {
        text = value;
    }

    final int getStart()
    {
        return start;
    }

    final void setEnd(int value)
    {
    	end = value;
    }

    final int getEnd()
    {
        return end;
    }

}
