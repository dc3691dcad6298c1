/*
 * Holds twelve table-region flags that travel as a twelve-character string of '1' and '0'
 * characters. The string constructor parses that form, and toString rebuilds it with the same
 * position-to-flag order. The boolean-taking get-prefixed methods assign the flags, and the
 * is-prefixed methods read them.
 */
package com.syterel.office.word;

public class ConditionalFormatting {

    /**
     * Fields are declared in the same order as string positions 0 to 11 used by the constructor
     * and toString.
     */
    private boolean firstRow;
    private boolean lastRow;
    private boolean firstColumn;
    private boolean lastColumn;
    private boolean band1Vertical;
    private boolean band2Vertical;
    private boolean band1Horizontal;
    private boolean band2Horizontal;
    private boolean topRightCornerCell;
    private boolean topLeftCornerCell;
    private boolean bottomRightCornerCell;
    private boolean bottomLeftCornerCell;

    public ConditionalFormatting() {

    }

    /**
     * Null, or any length other than 12, leaves every flag false. Position i sets the i-th
     * declared flag, and only the character '1' turns a flag on, so '0' or any other character
     * counts as off. For example "100000000001" sets firstRow and bottomLeftCornerCell.
     */
    public ConditionalFormatting(String xml) {
        if (xml != null) {
            if (xml.length() != 12) {
                return;
            }

            if (xml.charAt(0) == '1') {
                firstRow = true;
            }

            if (xml.charAt(1) == '1') {
                lastRow = true;
            }

            if (xml.charAt(2) == '1') {
                firstColumn = true;
            }

            if (xml.charAt(3) == '1') {
                lastColumn = true;
            }

            if (xml.charAt(4) == '1') {
                band1Vertical = true;
            }

            if (xml.charAt(5) == '1') {
                band2Vertical = true;
            }

            if (xml.charAt(6) == '1') {
                band1Horizontal = true;
            }

            if (xml.charAt(7) == '1') {
                band2Horizontal = true;
            }

            if (xml.charAt(8) == '1') {
                topRightCornerCell = true;
            }

            if (xml.charAt(9) == '1') {
                topLeftCornerCell = true;
            }

            if (xml.charAt(10) == '1') {
                bottomRightCornerCell = true;
            }

            if (xml.charAt(11) == '1') {
                bottomLeftCornerCell = true;
            }
        }
    }

    /**
     * Copies all twelve flags into a fresh instance. Since they are primitives, the two objects
     * share no state afterwards.
     */
    public ConditionalFormatting clone() {
        ConditionalFormatting copy = new ConditionalFormatting();
        copy.band1Horizontal = this.band1Horizontal;
        copy.band1Vertical = this.band1Vertical;
        copy.band2Horizontal = this.band2Horizontal;
        copy.band2Vertical = this.band2Vertical;
        copy.bottomLeftCornerCell = this.bottomLeftCornerCell;
        copy.bottomRightCornerCell = this.bottomRightCornerCell;
        copy.firstColumn = this.firstColumn;
        copy.firstRow = this.firstRow;
        copy.lastColumn = this.lastColumn;
        copy.lastRow = this.lastRow;
        copy.topLeftCornerCell = this.topLeftCornerCell;
        copy.topRightCornerCell = topRightCornerCell;
        return copy;
    }

    /**
     * These twelve get-prefixed methods assign the flag from their argument and return nothing.
     * Reading is done by the is-prefixed methods below.
     */
    public void getBand1Horizontal(boolean band1Horizontal) {
        this.band1Horizontal = band1Horizontal;
    }

    public void getBand1Vertical(boolean band1Vertical) {
        this.band1Vertical = band1Vertical;
    }

    public void getBand2Horizontal(boolean band2Horizontal) {
        this.band2Horizontal = band2Horizontal;
    }

    public void getBand2Vertical(boolean band2Vertical) {
        this.band2Vertical = band2Vertical;
    }

    public void getBottomLeftCornerCell(boolean bottomLeftCornerCell) {
        this.bottomLeftCornerCell = bottomLeftCornerCell;
    }

    public void getBottomRightCornerCell(boolean bottomRightCornerCell) {
        this.bottomRightCornerCell = bottomRightCornerCell;
    }

    public void getFirstColumn(boolean firstColumn) {
        this.firstColumn = firstColumn;
    }

    public void getFirstRow(boolean firstRow) {
        this.firstRow = firstRow;
    }

    public void getLastColumn(boolean lastColumn) {
        this.lastColumn = lastColumn;
    }

    public void getLastRow(boolean lastRow) {
        this.lastRow = lastRow;
    }

    public void getTopLeftCornerCell(boolean topLeftCornerCell) {
        this.topLeftCornerCell = topLeftCornerCell;
    }

    public void getTopRightCornerCell(boolean topRightCornerCell) {
        this.topRightCornerCell = topRightCornerCell;
    }

    public boolean isBand1Horizontal() {
        return band1Horizontal;
    }

    public boolean isBand1Vertical() {
        return band1Vertical;
    }

    public boolean isBand2Horizontal() {
        return band2Horizontal;
    }

    public boolean isBand2Vertical() {
        return band2Vertical;
    }

    public boolean isBottomLeftCornerCell() {
        return bottomLeftCornerCell;
    }

    public boolean isBottomRightCornerCell() {
        return bottomRightCornerCell;
    }

    public boolean isFirstColumn() {
        return firstColumn;
    }

    public boolean isFirstRow() {
        return firstRow;
    }

    public boolean isLastColumn() {
        return lastColumn;
    }

    public boolean isLastRow() {
        return lastRow;
    }

    public boolean isTopLeftCornerCell() {
        return topLeftCornerCell;
    }

    public boolean isTopRightCornerCell() {
        return topRightCornerCell;
    }


    /**
     * Always returns exactly 12 characters, each '1' or '0', in the constructor's position order,
     * so parsing the result restores the same flags. Input with other characters is normalised:
     * "1x0000000000" parses to firstRow only and is written back as "100000000000".
     */
    public String toString() {
        String value = "";

        if (firstRow == true) {
            value += "1";
        } else {
            value += "0";
        }

        if (lastRow == true) {
            value += "1";
        } else {
            value += "0";
        }

        if (firstColumn == true) {
            value += "1";
        } else {
            value += "0";
        }

        if (lastColumn == true) {
            value += "1";
        } else {
            value += "0";
        }

        if (band1Vertical == true) {
            value += "1";
        } else {
            value += "0";
        }

        if (band2Vertical == true) {
            value += "1";
        } else {
            value += "0";
        }

        if (band1Horizontal == true) {
            value += "1";
        } else {
            value += "0";
        }

        if (band2Horizontal == true) {
            value += "1";
        } else {
            value += "0";
        }

        // Position 8 is the top-right corner, ahead of top-left at 9. The constructor uses the
        // same order, so the two must change together.
        if (topRightCornerCell == true) {
            value += "1";
        } else {
            value += "0";
        }

        if (topLeftCornerCell == true) {
            value += "1";
        } else {
            value += "0";
        }

        if (bottomRightCornerCell == true) {
            value += "1";
        } else {
            value += "0";
        }

        if (bottomLeftCornerCell == true) {
            value += "1";
        } else {
            value += "0";
        }

        return value;
    }
}
