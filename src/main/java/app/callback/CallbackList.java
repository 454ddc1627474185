/*
 * Holds a list together with a ListListener: the listener goes to the base class wrapped in a
 * CallbackAdapter and is also kept public.
 */
package app.callback;

import app.adapter.CallbackAdapter;

import app.listener.ListListener;

import java.util.List;

public final class CallbackList extends CallbackListBase {
    public final ListListener callback;

    public CallbackList(List items, ListListener callback) {
        super(items, new CallbackAdapter(3, callback));
        this.callback = callback;
    }
}
