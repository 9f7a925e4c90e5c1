// Stand-in for FloatingX's base control interface of a floating view (com.petterp.floatingx); the
// project calls none of its members.
package com.petterp.floatingx.listener.control;

public interface IFxControl {
}
