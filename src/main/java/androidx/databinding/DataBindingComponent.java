package androidx.databinding;

/**
 * The app's data binding component: the adapter instances that the binding classes call. The
 * data binding compiler generates it per app; app.di2.BindingComponent implements it.
 */
public interface DataBindingComponent {
    ui.binding.ScreenViewModel getAppBindingAdapters();

    ui.binding.Binder getImageBindingAdapters();
}
