/*
 * Printed page orientations; NONE means unset, so PageSetup omits the attribute.
 */
package com.syterel.office.charts;

public enum PrintedPageOrientation {
    NONE,
    DEFAULT,
    LANDSCAPE,
    PORTRAIT
}
