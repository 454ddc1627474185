/*
 * Single-method callback that receives a NavigationHolder; each implementation decides what accept
 * does with it.
 */
package app.events;

import app.navigation.NavigationHolder;

public interface Callback {
    void accept(NavigationHolder state);
}
