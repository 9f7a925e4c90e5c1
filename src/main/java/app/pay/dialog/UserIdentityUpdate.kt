/*
 * Carries a new and an old SuperIdentity together in read-only properties.
 */
package app.pay.dialog

import com.pelrotia.lovesnail.pay.SuperUserManager

class UserIdentityUpdate(
    val newIdentity: SuperUserManager.SuperIdentity,
    val oldIdentity: SuperUserManager.SuperIdentity,
)
