/*
 * Radar chart styles; RadarChart writes no radarStyle element while NONE.
 */
package com.syterel.office.charts;

public enum RadarStyle {
    NONE,
    FILLED,
    MARKER,
    STANDARD
}
