package app.savedstate;

import androidx.lifecycle.t_2;

public interface SavedStateHolder extends t_2 {

    /**
     * Returns the registry that holds this owner's saved state.
     */
    SavedStateRegistry getSavedStateRegistry();
}
