/*
 * Supplies Binder instances for injection, each built on the RequestManager that its provider
 * gives at call time.
 */
package binding;

import com.bumptech.glide.RequestManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import ui.binding.Binder;

/**
 * Builds the image binding adapters on the Glide RequestManager.
 */
public final class ImageBindingAdaptersFactory implements Factory<Binder> {
  private final Provider<RequestManager> requestManager;

  public ImageBindingAdaptersFactory(Provider<RequestManager> requestManager) {
    this.requestManager = requestManager;
  }

  @Override
  public Binder get() {
    // Each call builds a new Binder with whatever RequestManager the provider returns at that
    // moment.
    return new Binder(requestManager.get());
  }

  public static ImageBindingAdaptersFactory create(Provider<RequestManager> requestManager) {
    return new ImageBindingAdaptersFactory(requestManager);
  }
}
