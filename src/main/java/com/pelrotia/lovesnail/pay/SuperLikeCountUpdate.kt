package com.pelrotia.lovesnail.pay

/** The number of super likes left changed (posted by SuperUserManager). */
class SuperLikeCountUpdate(val count: Int)
