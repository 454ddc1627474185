package app.persistence;

import androidx.room.RoomDatabase;

/**
 * The update adapter that R8 shared among the DAOs, chosen by kind. MessageDao builds kind 0 and
 * keeps no reference to it, so none of its statements runs; only what that constructor call names
 * is written here.
 */
public final class SharedUpdateAdapter {

    public final RoomDatabase database;
    public final boolean flag;
    public final int kind;

    public SharedUpdateAdapter(final RoomDatabase database, final boolean flag, final int kind) {
        this.database = database;
        this.flag = flag;
        this.kind = kind;
    }
}
