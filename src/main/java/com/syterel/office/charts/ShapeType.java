/*
 * Shape constants: box, cone, cylinder and pyramid forms, with NONE first.
 */
package com.syterel.office.charts;

public enum ShapeType {
    NONE,
    BOX,
    CONE,
    CONE_TO_MAX,
    CYLINDER,
    PYRAMID,
    PYRAMID_TO_MAX
}
