/*
 * Holds releaseId, GSMC, FBR, LXDH and FBSJ as mutable data-class properties.
 */
package wl.app.bean

data class DpPrice(var releaseId : Long, var GSMC : String, var FBR : String, var LXDH : String, var FBSJ : String)
