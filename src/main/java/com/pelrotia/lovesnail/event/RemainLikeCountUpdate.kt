package com.pelrotia.lovesnail.event

/** The likes left for today changed (posted by SuperUserManager). */
class RemainLikeCountUpdate(val count: Int)
