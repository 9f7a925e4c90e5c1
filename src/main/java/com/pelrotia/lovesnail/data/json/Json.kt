package com.pelrotia.lovesnail.data.json

import com.google.gson.Gson

private val gson = Gson()

/** This object as JSON text (Gson). */
fun Any?.toJson(): String = gson.toJson(this)
