/*
 * Declares no members; UserProfileDialogAction casts its view model through it.
 */
package app.contacts;

public interface ScreenState {
}
