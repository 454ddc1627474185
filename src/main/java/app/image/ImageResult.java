package app.image;

/**
 * What a fetch gives back. Coil's own FetchResult is sealed, so DrawableResult extends this.
 */
public abstract class ImageResult
{
}
