/*
 * Declares one package-level compile-time string constant.
 */
package jzvd

/**
 * Being const, the value is inlined at each use site.
 */
const val TAG = "JZVD"
