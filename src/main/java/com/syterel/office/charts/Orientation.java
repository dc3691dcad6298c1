/*
 * Lists three orientations: NONE, maximum-to-minimum, or minimum-to-maximum.
 */
package com.syterel.office.charts;

public enum Orientation {
    NONE,
    MAXIMUM_TO_MINIMUM,
    MINIMUM_TO_MAXIMUM
}
