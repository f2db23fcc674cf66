package image;

/**
 * Defines a request for loading an image.
 *
 * <p/>
 * Use {@link ImageRequest#of(String)} to create a request instance.
 */
public final class ImageRequest
{
	/**
	 * Builder object to assemble the request.
	 */
	public static final class ImageRequestBuilder
	{
		private final String url;
		private ImageLoader.ImageCallback callback;
		private ImageTransformation transformation;
		/**
		 * Has no setter here, so every built request carries a size of 0.
		 */
		private int size;

		/**
		 * Creates a request from this builder with its current attributes.
		 */
		public ImageRequest build()
		{
			// Copies the builder's current values, so later setter calls on the same builder do
			// not change requests already built.
			return new ImageRequest(this);
		}

		public ImageRequestBuilder setCallback(ImageLoader.ImageCallback callback)
		{
			this.callback = callback;
			return this;
		}

		public ImageRequestBuilder setTransformation(ImageTransformation transformation)
		{
			this.transformation = transformation;
			return this;
		}

		private ImageRequestBuilder(String url)
		{
			this.url = url;
		}
	}

	/**
	 * The only way to get a builder; callback and transformation stay null unless set.
	 */
	public static ImageRequestBuilder of(String url)
	{
		return new ImageRequestBuilder(url);
	}

	private final String url;
	private final int size;
	private final ImageLoader.ImageCallback callback;
	private final ImageTransformation transformation;

	public ImageLoader.ImageCallback getCallback()
	{
		return callback;
	}

	public ImageTransformation getTransformation()
	{
		return transformation;
	}

	public int getSize()
	{
		return size;
	}

	public String getUrl()
	{
		return url;
	}

	private ImageRequest(ImageRequestBuilder builder)
	{
		url = builder.url;
		size = builder.size;
		callback = builder.callback;
		transformation = builder.transformation;
	}

}
