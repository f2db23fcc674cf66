package image;

import android.content.Context;
import android.widget.ImageView;

/**
 * Defines a standard way of loading images into views.
 */
public interface ImageLoader
{
	/**
	 * A callback for the result of a load operation.
	 */
	interface ImageCallback
	{
		/**
		 * Called when loading of the data is done.
		 */
		void onComplete(boolean complete);
	}

	/**
	 * Loads the image described by the request into the given
	 * {@link ImageView}.
	 */
	void load(Context context, ImageView imageView, ImageRequest request);
}
