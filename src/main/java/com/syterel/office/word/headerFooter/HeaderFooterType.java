package com.syterel.office.word.headerFooter;

/**
 * Header or footer kind (ST_HdrFtr): default, even or first page.
 */
public enum HeaderFooterType {
    NONE,
    DEFAULT,
    EVEN,
    FIRST
}
