/*
 * Holds a paragraph's eight indentation values and writes them as a self-closing w:ind element,
 * containing only the values that have been set; Integer.MIN_VALUE in a field means unset.
 */
package com.syterel.office.word;

public class Indentation
{
    /**
     * Every field starts at Integer.MIN_VALUE, the unset marker. That value itself can never be
     * written, and setting a field back to it removes the attribute.
     */
    private int firstLine = Integer.MIN_VALUE;
    private int firstLineChars = Integer.MIN_VALUE;
    private int hanging = Integer.MIN_VALUE;
    private int hangingChars = Integer.MIN_VALUE;
    private int left = Integer.MIN_VALUE;
    private int leftChars = Integer.MIN_VALUE;
    private int right = Integer.MIN_VALUE;
    private int rightChars = Integer.MIN_VALUE;

    /**
     * Copies all eight ints, so the copy serialises the same way.
     */
    @Override
    public Indentation clone()
    {
        Indentation copy = new Indentation();
        copy.firstLine = this.firstLine;
        copy.firstLineChars = this.firstLineChars;
        copy.hanging = this.hanging;
        copy.hangingChars = this.hangingChars;
        copy.left = this.left;
        copy.leftChars = this.leftChars;
        copy.right = this.right;
        copy.rightChars = this.rightChars;
        return copy;
    }

    public int getFirstLine()
    {
        return firstLine;
    }

    public int getFirstLineChars()
    {
        return firstLineChars;
    }

    public int getHanging()
    {
        return hanging;
    }

    public int getHangingChars()
    {
        return hangingChars;
    }

    public int getLeft()
    {
        return left;
    }

    public int getLeftChars()
    {
        return leftChars;
    }

    public int getRight()
    {
        return right;
    }

    public int getRightChars()
    {
        return rightChars;
    }

    public void setFirstLine(int firstLine)
    {
        this.firstLine = firstLine;
    }

    public void setFirstLineChars(int firstLineChars)
    {
        this.firstLineChars = firstLineChars;
    }

    public void setHanging(int hanging)
    {
        this.hanging = hanging;
    }

    public void setHangingChars(int hangingChars)
    {
        this.hangingChars = hangingChars;
    }

    public void setLeft(int left)
    {
        this.left = left;
    }

    public void setLeftChars(int leftChars)
    {
        this.leftChars = leftChars;
    }

    public void setRight(int right)
    {
        this.right = right;
    }

    public void setRightChars(int rightChars)
    {
        this.rightChars = rightChars;
    }

    @Override
    public String toString()
    {
        // Attributes are written in a fixed order: firstLine, firstLineChars, hanging,
        // hangingChars, left, leftChars, right, rightChars.
        String attributes = "<w:ind";

        if (firstLine > Integer.MIN_VALUE)
        {
            // firstLine rebuilds the string from the element name. Because it is the first
            // attribute and attributes still holds only the bare name here, the result is the same
            // as appending.
            attributes = "<w:ind w:firstLine=\"" + firstLine + "\"";
        }

        if (firstLineChars > Integer.MIN_VALUE)
        {
            attributes = attributes + " w:firstLineChars=\"" + firstLineChars + "\"";
        }

        if (hanging > Integer.MIN_VALUE)
        {
            attributes = attributes + " w:hanging=\"" + hanging + "\"";
        }

        if (hangingChars > Integer.MIN_VALUE)
        {
            attributes = attributes + " w:hangingChars=\"" + hangingChars + "\"";
        }

        if (left > Integer.MIN_VALUE)
        {
            attributes = attributes + " w:left=\"" + left + "\"";
        }

        if (leftChars > Integer.MIN_VALUE)
        {
            attributes = attributes + " w:leftChars=\"" + leftChars + "\"";
        }

        if (right > Integer.MIN_VALUE)
        {
            attributes = attributes + " w:right=\"" + right + "\"";
        }

        if (rightChars > Integer.MIN_VALUE)
        {
            attributes = attributes + " w:rightChars=\"" + rightChars + "\"";
        }

        // The tag is closed even when nothing was set, giving <w:ind />. With left 720 and hanging
        // 360 the output is <w:ind w:hanging="360" w:left="720" />.
        attributes = attributes + " />";

        return attributes;
    }
}
