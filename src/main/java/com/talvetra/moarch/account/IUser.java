/*
 * Serializable read-only view of a user: id, names, avatar, and numeric type and level.
 */
package com.talvetra.moarch.account;

import java.io.Serializable;

public interface IUser extends Serializable
{
    String getId();

    String getName();

    String getDisplayName();

    String getAvatar();

    int getUserType();

    int getUserLevel();
}
