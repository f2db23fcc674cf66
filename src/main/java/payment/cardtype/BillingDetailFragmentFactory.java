package payment.cardtype;

import com.cyvator.billing.detail.BillingDetailFragment;

import app.di2.ViewModelProviderFactory;
import app.booking3.ClassCatalogRepository;
import billing.BillingViewModel;
import dagger.internal.Factory;
import dagger.Lazy;

/**
 * Dagger factory that builds a BillingDetailFragment from a lazily resolved
 * ViewModelProviderFactory for BillingViewModel and a lazily resolved ClassCatalogRepository held
 * as billingProvider. The constructor and create() only store the Lazy handles, and each get()
 * resolves them and constructs a new fragment through newInstance.
 */
public final class BillingDetailFragmentFactory implements Factory<BillingDetailFragment> {
  private final Lazy<ViewModelProviderFactory<BillingViewModel>> viewModelProvider;

  private final Lazy<ClassCatalogRepository> billingProvider;

  public BillingDetailFragmentFactory(
      Lazy<ViewModelProviderFactory<BillingViewModel>> viewModelProvider,
      Lazy<ClassCatalogRepository> billingProvider) {
    this.viewModelProvider = viewModelProvider;
    this.billingProvider = billingProvider;
  }

  @Override
  public BillingDetailFragment get() {
    // Both dependencies are first built here; Dagger's Lazy caches them, so each get() yields a
    // new fragment sharing the same view model factory and repository.
    return newInstance(viewModelProvider.get(), billingProvider.get());
  }

  public static BillingDetailFragmentFactory create(
      Lazy<ViewModelProviderFactory<BillingViewModel>> viewModelProvider,
      Lazy<ClassCatalogRepository> billingProvider) {
    return new BillingDetailFragmentFactory(viewModelProvider, billingProvider);
  }

  public static BillingDetailFragment newInstance(
        ViewModelProviderFactory<BillingViewModel> viewModelProvider,
        ClassCatalogRepository billingProvider) {
    return new BillingDetailFragment(viewModelProvider, billingProvider);
  }
}
