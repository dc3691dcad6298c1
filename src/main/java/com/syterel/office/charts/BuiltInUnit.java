/*
 * Names built-in display units from hundreds to trillions, plus a NONE value.
 */
package com.syterel.office.charts;

public enum BuiltInUnit {
    NONE,
    BILLIONS,
    HUNDRED_MILLIONS,
    HUNDREDS,
    HUNDRED_THOUSANDS,
    MILLIONS,
    TEN_MILLIONS,
    TEN_THOUSANDS,
    THOUSANDS,
    TRILLIONS
}
