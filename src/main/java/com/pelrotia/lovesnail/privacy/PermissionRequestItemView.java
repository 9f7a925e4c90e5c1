package com.pelrotia.lovesnail.privacy;

import com.pelrotia.lovesnail.privacy.v.VImage;
import com.pelrotia.lovesnail.privacy.v.VText;

/** Views of one row of the permission request list: icon, title and description. */
public class PermissionRequestItemView {
    public VImage iconView;
    public VText titleView;
    public VText descView;
}
