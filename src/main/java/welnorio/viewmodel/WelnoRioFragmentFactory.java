package welnorio.viewmodel;

import app.booking3.ClassCatalogRepository;

import app.di2.ViewModelProviderFactory;

import com.cyvator.xpass.screens.welnorio.XpassWelnoRioFragment;

import dagger.internal.Factory;

import dagger.Lazy;

/**
 * Builds a new XpassWelnoRioFragment per get(). The fragment receives a
 * ViewModelProviderFactory for WelnoRioViewModel rather than the view model itself, plus the
 * repository. Both come from their Lazy holders at call time.
 */
public final class WelnoRioFragmentFactory implements Factory<XpassWelnoRioFragment> {
   private final Lazy<ViewModelProviderFactory<WelnoRioViewModel>> presenterProvider;
   private final Lazy<ClassCatalogRepository> repositoryProvider;

   public WelnoRioFragmentFactory(Lazy<ViewModelProviderFactory<WelnoRioViewModel>> viewModelFactoryProvider, Lazy<ClassCatalogRepository> repositoryProvider) {
      this.presenterProvider = viewModelFactoryProvider;
      this.repositoryProvider = repositoryProvider;
   }

   public static WelnoRioFragmentFactory create(Lazy<ViewModelProviderFactory<WelnoRioViewModel>> viewModelFactoryProvider, Lazy<ClassCatalogRepository> repositoryProvider) {
      return new WelnoRioFragmentFactory(viewModelFactoryProvider, repositoryProvider);
   }

   public static XpassWelnoRioFragment newInstance(ViewModelProviderFactory<WelnoRioViewModel> viewModelFactory, ClassCatalogRepository repository) {
      return new XpassWelnoRioFragment(viewModelFactory, repository);
   }

   @Override
   public XpassWelnoRioFragment get() {
      return newInstance(this.presenterProvider.get(), this.repositoryProvider.get());
   }
}
