package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateHolder extends LifecycleOwner {

    /**
     * Returns the registry that holds this owner's saved state.
     */
    SavedStateRegistry getSavedStateRegistry();
}
