/*
 * Final Endpoints subtype adding no state; text, bounds, points, language and matrix go unchanged
 * to the Endpoints constructor.
 */
package overlay;

import text.Endpoints;

import android.graphics.Matrix;
import android.graphics.Rect;

import java.util.List;

public final class TertiaryOverlay extends Endpoints
{

	public TertiaryOverlay( String text, Rect bounds, List points, String language, Matrix matrix )
	{
		super( text, bounds, points, language, matrix );
	}
}
