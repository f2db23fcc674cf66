package image;

/**
 * A change applied to an image as it is loaded, named by an {@link ImageRequest}.
 */
public interface ImageTransformation
{
}
