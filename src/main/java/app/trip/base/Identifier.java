/*
 * Immutable wrapper for one int, whose equality and hash depend only on that int.
 */
package app.trip.base;

import java.util.Arrays;

import com.google.android.gms.common.internal.Objects;

public final class Identifier {
	public final int value;

	public Identifier(int value) { this.value = value; }

	@Override
	public final boolean equals(Object other) {
		if (other == this) return true;
		if (!(other instanceof Identifier)) return false;
		int otherValue = ((Identifier) other).value;
		// Both Objects.equal calls compare null with null and hold, so the result rests on value
		// alone.
		return value == otherValue &&
				Objects.equal(null, null) &&
				Objects.equal(null, null);
	}

	@Override
	public final int hashCode() {
		// The hash mixes value with the constants false, null and null, so equal values give equal
		// hashes, as equals requires.
		return Arrays.hashCode(new Object[]{value, false, null, null});
	}
}
