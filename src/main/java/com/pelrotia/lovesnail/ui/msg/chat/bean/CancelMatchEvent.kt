/*
 * A plain holder of one nullable user id, set at construction.
 */
package com.pelrotia.lovesnail.ui.msg.chat.bean

class CancelMatchEvent(val userId: String?)
