/*
 * Dagger factory that supplies an XpassSearchFragment built with a ViewModelProviderFactory for
 * XpassSearchViewModel rather than the view model itself. get() reads that factory from its Lazy
 * holder and passes it to newInstance.
 */
package app.search;

import app.di2.ViewModelProviderFactory;

import com.cyvator.xpass.screens.search.XpassSearchFragment;

import dagger.internal.Factory;

import dagger.Lazy;

public final class SearchFragmentFactory implements Factory<XpassSearchFragment> {
   private final Lazy<ViewModelProviderFactory<XpassSearchViewModel>> presenterProvider;

   public SearchFragmentFactory(Lazy<ViewModelProviderFactory<XpassSearchViewModel>> viewModelFactoryProvider) {
      this.presenterProvider = viewModelFactoryProvider;
   }

   public static SearchFragmentFactory create(Lazy<ViewModelProviderFactory<XpassSearchViewModel>> viewModelFactoryProvider) {
      return new SearchFragmentFactory(viewModelFactoryProvider);
   }

   public static XpassSearchFragment newInstance(ViewModelProviderFactory<XpassSearchViewModel> viewModelFactory) {
      return new XpassSearchFragment(viewModelFactory);
   }

   @Override
   public XpassSearchFragment get() {
      // Every call creates a new fragment; one Lazy returns the same view-model factory each time,
      // so fragments from one factory share it.
      return newInstance(this.presenterProvider.get());
   }
}
