// Stand-in for FloatingX's com.petterp.floatingx.view.FxViewHolder (io.github.petterpx:floatingx,
// not served): the type floating.view.ViewBinder binds; no member is called.
package com.petterp.floatingx.view;

public class FxViewHolder {
}
