/*
 * Holds one read-only flag, isConnected, set at construction.
 */
package com.pelrotia.lovesnail.ui.msg.chat.bean

class NetChangeEvent(val isConnected: Boolean)
