package com.pelrotia.lovesnail.ui.msg.model

/** The fold row above the inactive sessions: how many there are and whether they are shown. */
class MsgItemFooter(var inactiveCount: Int, var isOpen: Boolean)
