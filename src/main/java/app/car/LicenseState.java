/*
 * Enumerates license states: Unknown, Valid, AboutToExpire, Expired and Revoked.
 */
package app.car;

public enum LicenseState {
    Unknown,
    Valid,
    AboutToExpire,
    Expired,
    Revoked
}
