/*
 * Lists three of-pie kinds: NONE, plus the BAR and PIE forms.
 */
package com.syterel.office.charts;

public enum OfPieType {
    NONE,
    BAR,
    PIE
}
