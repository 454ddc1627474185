package text;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

/**
 * A piece of recognized text: its string, bounding box, corner points and language. The box and
 * the points are mapped through the matrix when one is given.
 */
public class Endpoints
{

	public final String text;
	public final Rect boundingBox;
	public final Point[] cornerPoints;
	public final String recognizedLanguage;

	public Endpoints( String text, Rect bounds, List points, String language, Matrix matrix )
	{
		this.text = text;
		this.recognizedLanguage = language;
		this.cornerPoints = (Point[]) points.toArray( new Point[0] );
		if ( matrix != null && bounds != null )
		{
			RectF mapped = new RectF( bounds );
			matrix.mapRect( mapped );
			bounds = new Rect( Math.round( mapped.left ), Math.round( mapped.top ), Math.round( mapped.right ), Math.round( mapped.bottom ) );
		}
		if ( matrix != null )
		{
			for ( Point point : cornerPoints )
			{
				float[] xy = { point.x, point.y };
				matrix.mapPoints( xy );
				point.set( Math.round( xy[0] ), Math.round( xy[1] ) );
			}
		}
		this.boundingBox = bounds;
	}
}
