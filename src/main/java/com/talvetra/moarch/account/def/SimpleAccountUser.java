/*
 * Minimal IUser that carries only an id; every other getter returns an empty string or zero,
 * whatever id it was built with.
 */
package com.talvetra.moarch.account.def;

import com.talvetra.moarch.account.IUser;

public class SimpleAccountUser implements IUser
{
    private String userId;

    /**
     * The id is stored as given, null included, and getId returns it unchanged.
     */
    public SimpleAccountUser(String userId)
    {
        this.userId = userId;
    }

    @Override
    public String getId()
    {
        return this.userId;
    }

    @Override
    public String getAvatar()
    {
        return "";
    }

    @Override
    public String getDisplayName()
    {
        return "";
    }

    @Override
    public String getName()
    {
        return "";
    }

    @Override
    public int getUserLevel()
    {
        return 0;
    }

    @Override
    public int getUserType()
    {
        return 0;
    }
}
