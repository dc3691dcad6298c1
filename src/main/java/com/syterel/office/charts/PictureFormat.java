/*
 * Picture fill layouts; NONE marks a value absent from the file.
 */
package com.syterel.office.charts;

public enum PictureFormat {
    NONE,
    STACK,
    STACK_SCALE,
    STRETCH
}
