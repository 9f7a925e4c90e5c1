package com.pelrotia.lovesnail.quicklogin

/** The one-tap login answer handed to the login page: the carrier token, the carrier's service number and the carrier's access code. */
data class QuickLoginDatas(val token: String, val operatorPhone: String, val accessCode: String)
