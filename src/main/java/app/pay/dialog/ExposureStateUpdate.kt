/*
 * Holds a pair of exposure identities: the new one and the old one.
 */
package app.pay.dialog

import com.pelrotia.lovesnail.pay.SuperUserManager

class ExposureStateUpdate(
    val newIdentity: SuperUserManager.ExposureIdentity,
    val oldIdentity: SuperUserManager.ExposureIdentity
)
