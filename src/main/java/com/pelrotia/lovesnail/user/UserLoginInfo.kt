package com.pelrotia.lovesnail.user

/** What a login returns: the user's id and the token that signs the user's requests. */
data class UserLoginInfo(val userId: String?, val userToken: String?)
