/*
 * Builds one table from fragment class to creator and one factory for the main view model, both
 * drawing on the application graph and the host activity. Builder gathers those two and calls the
 * private constructor, which registers every creator; inject then hands the activity the main view
 * model factory and a MapFragmentFactory over that table. A creator wraps a view model provider in
 * a new ViewModelProviderFactory and returns the fragment, sometimes after setting fields on it. A
 * location manager, a filter state and some factory objects are made once per injector and shared
 * by the creators that capture them.
 */
package app.di2;

import app.binding.HomeFragmentFactory;
import app.booking7.HomeBaseViewModel;
import app.booking7.HomeViewModel;
import app.home.CourseFactory;
import app.home.ModuleListHelper;
import app.home.ScheduleFactory;
import app.home.SessionComponentFactory;
import app.performance.PerformanceViewModel;
import app.res.AppConfig;
import app.rewards3.FendeTraFragmentFactory;
import app.rewards3.MyActivityFragmentFactory;
import app.rewards3.MyRewardsFragmentFactory;
import app.rewards2.FormViewModel;
import app.rewards2.StudioJoinViewModel;
import app.rewards4.JoinFendeTraBirthdayViewModel;
import app.rewards4.JoinFendeTraVerifyEmailViewModel;
import app.rewards3.JoinFendeTraBirthdayFragmentFactory;
import app.rewards3.JoinFendeTraVerifyEmailFragmentFactory;
import app.viewmodel.AccountDetailViewModel;
import app.performance.BookingsViewModel;
import app.performance.DashboardViewModel;
import app.performance.EditProfileViewModel;
import app.performance.FavoritesViewModel;
import app.viewmodel.AccountSwitchViewModel;
import app.viewmodel.FiveDependencyFactory;
import app.viewmodel.NineDependencyFactory2;
import app.performance.PerformanceEventViewModel;
import app.viewmodel.FourDependencyFactory;
import app.viewmodel.FourDependencyFactory2;
import app.performance.NotificationSettingsViewModel;
import app.performance.ProfileViewModel;
import app.home.ProgressFactory;
import app.viewmodel.SixDependencyFactory;
import app.viewmodel.ThreeDependencyFactory;
import com.cyvator.account.AccountDetailFragment;
import android.content.Context;

import androidx.fragment.app.Fragment;

import analytics.events.AnalyticsTracker2;
import app.auth.AuthEventPresenter;
import app.base.StatePresenter;
import app.home.MilestoneProvider;
import app.invite.InviteContactsPermissionViewModel;
import app.invite.InviteContactsViewModel;
import app.invitecontacts.InviteContactListViewModel;
import app.factory.RegistrationFormViewModel;
import app.studio.RegistrationViewModel;
import app.inject.AbstractActivity;
import app.intro.XpassIntroViewModel;
import app.offer.promo.XpassOfferPromoViewModel;
import app.search.SearchFragmentFactory;
import app.search.SearchPresenterFactory;
import app.main.MainViewModel;
import app.prinerex.AuthRouteHandler;
import app.refer.ReferBaseViewModel;
import app.referral.InviteContactsPresenter;
import app.studio.AuthViewModel;
import app.studio.LoginViewModel;
import app.studio.PasswordResetViewModel;
import app.studio.StudioListViewModel;
import app.splash.ConnectivityRedirectViewModel;
import app.splash.SplashViewModel;
import app.viewmodel.base.AccountBaseViewModel;
import app.viewmodel.base.BaseViewModel;

import app.packages.MembershipDetailsViewModel;
import app.packages.PurchaseViewModel;
import app.checkout.CheckoutPresenter;
import app.billing.detail.BillingDetailViewModel;
import billing.BillingViewModel;
import billing.update.BankingDetailsViewModel;
import billing.update.BillingDetailsViewModel;
import billing.viewmodel.DetailPresenterFactory;
import billing.viewmodel.ListPresenterFactory;
import com.cyvator.billing.detail.BillingDetailFragment;
import com.cyvator.billing.update.UpdateBankingDetailsFragment;
import com.cyvator.billing.update.UpdateBillingDetailsFragment;
import com.cyvator.purchase.MembershipDetailsFragment;
import com.cyvator.purchase.PurchaseFragment;
import app.performance.SwitchStudioViewModel;
import app.viewmodel.FourDependencyFactory3;
import com.cyvator.MainActivity;
import com.cyvator.account.StudioSwitchFragment;
import com.cyvator.auth.EmailCheckFragment;
import com.cyvator.auth.LoginFragment;
import com.cyvator.auth.PasswordResetFragment;
import com.cyvator.auth.StudioSelectionFragment;
import com.cyvator.core.ClientFieldInjector;
import com.cyvator.onboarding.OnboardingFragment;
import com.cyvator.invitecontactlist.InviteContactListFragment;
import com.cyvator.invitecontacts.InviteContactsFragment;
import com.cyvator.invitecontacts.InviteContactsSettingsFragment;
import com.cyvator.referral.ReferFriendFragment;
import com.cyvator.referral.YourDetailsFragment;
import com.cyvator.referral.splash.ReferralSplashFragment;
import com.cyvator.splash.ErrorContainerFragment;
import com.cyvator.splash.SplashFragment;
import com.cyvator.xpass.screens.intro.XpassIntroFragment;
import com.cyvator.xpass.screens.offer.XpassOfferPromoFragment;
import com.cyvator.xpass.screens.xpass.XpassFragment;
import com.cyvator.webview.WebViewFragment;
import app.viewmodel2.RxViewModel;
import screen.ScreenPresenter;
import com.cyvator.xpass.screens.xpass.XpassViewModel;

import app.booking2.BookingViewModel;
import app.booking4.TopStateFactory;
import app.booking4.LargeStateFactory;
import app.booking4.MidStateFactory;
import app.booking4.SmallStateFactory;
import app.fragments.BookingConfirmationFragmentFactory;
import app.fragments.InstructorDetailFragmentFactory;
import app.fragments.SpotSelectionFragmentFactory;
import app.fragments.StudioFilterFragmentFactory;
import com.cyvator.booking.BookingConfirmationFragment;

import dagger.internal.Preconditions;

import com.tbruyelle.rxpermissions3.RxPermissions;

import factory.EmailCheckViewModelFactory;
import factory.LoginViewModelFactory;
import factory.PasswordResetViewModelFactory;
import factory.StudioSelectionViewModelFactory;

import onboarding.OnboardingFragmentFactory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * Implements MainActivityInjector by hand, as AppComponent2 does AppComponent: the main view
 * model's factory, and the fragment factory with a creator for each screen that takes
 * constructor arguments, each screen's view model built from the application graph.
 */
public final class MainActivityInjector2 implements MainActivityInjector {

    /**
     * Set once in the constructor and read only by inject. Each get runs the lambda again, so
     * every call yields a new MainViewModel built from whatever the graph's five accessors return
     * at that moment.
     */
    private final Provider<MainViewModel> mainViewModel;

    /**
     * Holds one creator per exact fragment class; a second put under the same class would replace
     * the first, so each class must appear once. Only the constructor writes to it, and its
     * lambdas capture the graph and the activity, which keeps both reachable from this injector.
     */
    private final Map<Class<? extends Fragment>, Provider<Fragment>> creators = new HashMap<>();

    /**
     * Java runs field initializers before the constructor body, so this factory is made while the
     * map is still empty; the constructor's puts then go into the same map object passed here.
     * Because the field is already set during the constructor, the xpass creator can hand it to
     * its fragment.
     */
    private final MapFragmentFactory fragmentFactory = new MapFragmentFactory(creators);

    /**
     * Almost everything here is deferred: the lambdas only capture app and activity, and no view
     * model or fragment exists until a provider runs. What this body builds at once is the shared
     * LocationManager (calling app.authService() now), the FilterState, and the factory objects
     * produced by create calls or new expressions whose result is then used through ::get.
     */
    private MainActivityInjector2(AppComponent app, AbstractActivity<?, ?, ?> activity) {
        this.mainViewModel = () -> new MainViewModel(app.connectivityChangesProvider(), app.authService(),
                app.featureToggles(), app.communicationBus(), app.schedulersProvider());
        // Each get makes its own MilestoneProvider from the brand repository, auth service and
        // profile repository; the home goals module and the performance activity screen build
        // theirs separately, so no instance is shared among them.
        Provider<BaseViewModel> splashViewModel = () -> new SplashViewModel(app.schedulersProvider(),
                app.connectivityChangesProvider(), app.authService(), app.stringLookup(), app.profileRepository(),
                new MilestoneProvider(app.brandRepository(), app.authService(), app.profileRepository()),
                app.preferenceStore());
        // The redirect view model behind ErrorContainerFragment takes only schedulers,
        // connectivity changes and the auth service, a subset of what the splash view model
        // receives.
        Provider<AccountBaseViewModel> redirectViewModel = () -> new ConnectivityRedirectViewModel(
                app.schedulersProvider(), app.connectivityChangesProvider(), app.authService());
        // Every SplashFragment gets a new ViewModelProviderFactory around the one splash provider;
        // the SplashViewModel itself is made only when that factory calls the provider, and each
        // call makes another.
        creators.put(SplashFragment.class, () -> new SplashFragment(new ViewModelProviderFactory<>(splashViewModel)));
        creators.put(ErrorContainerFragment.class,
                () -> new ErrorContainerFragment(new ViewModelProviderFactory<>(redirectViewModel)));
        // The onboarding screen's view model is an AuthRouteHandler typed as StatePresenter, and
        // OnboardingFragmentFactory.provideFragment, not a constructor here, builds the fragment
        // around its factory.
        Provider<StatePresenter> onboardingViewModel = () -> new AuthRouteHandler(app.schedulersProvider(),
                app.authService(), app.preferenceStore());
        creators.put(OnboardingFragment.class,
                () -> OnboardingFragmentFactory.provideFragment(new ViewModelProviderFactory<>(onboardingViewModel)));
        Provider<AuthViewModel> emailCheckViewModel = () -> EmailCheckViewModelFactory.newInstance(
                app.schedulersProvider(), app.analyticsTracker(), app.studioRepository(), app.featureToggles(),
                app.errorMessageProvider());
        // The only creator that uses RxPermissions from the rxpermissions3 package; every other
        // permission helper in this table comes from rxpermissions2. A new helper bound to the
        // activity is made per fragment.
        creators.put(EmailCheckFragment.class, () -> new EmailCheckFragment(
                new ViewModelProviderFactory<>(emailCheckViewModel), new RxPermissions(activity), app.communicationBus()));
        Provider<PasswordResetViewModel> passwordResetViewModel = () -> PasswordResetViewModelFactory.newInstance(
                app.schedulersProvider(), app.authService(), app.errorMessageProvider(), app.analyticsTracker());
        Provider<LoginViewModel> loginViewModel = () -> LoginViewModelFactory.newInstance(app.schedulersProvider(),
                app.authService(), app.profileRepository(), app.errorMessageProvider(), app.analyticsTracker(),
                app.brandRepository());
        // Login and password reset each have their own provider, so neither screen's view model
        // instance can come from the other's lambda.
        creators.put(LoginFragment.class, () -> new LoginFragment(new ViewModelProviderFactory<>(loginViewModel)));
        creators.put(PasswordResetFragment.class,
                () -> new PasswordResetFragment(new ViewModelProviderFactory<>(passwordResetViewModel)));
        // The studio list asks for the location through the permissions helper that its base
        // takes by field.
        Provider<StudioListViewModel> studioSelectionViewModel = () -> StudioSelectionViewModelFactory.newInstance(
                app.schedulersProvider(), app.studioRepository(), app.authService(), app.brandRepository(),
                app.errorMessageProvider(), app.analyticsTracker(), app.geocoderService());
        // Written as a block because a field is set after construction: injectClient gives the
        // fragment a new rxpermissions2 helper bound to the activity before it is returned, so the
        // fragment never leaves the creator without it.
        creators.put(StudioSelectionFragment.class, () -> {
            StudioSelectionFragment fragment = new StudioSelectionFragment(
                    new ViewModelProviderFactory<>(studioSelectionViewModel), app.brandRepository());
            ClientFieldInjector.injectClient(fragment, new com.tbruyelle.rxpermissions2.RxPermissions(activity));
            return fragment;
        });
        // The xpass screen builds its tab pages through the same fragment factory.
        Provider<XpassViewModel> xpassViewModel = () -> new XpassViewModel(app.communicationBus(),
                app.schedulersProvider(), app.xpassCacheManager(), app.xpassBackendManager());
        // fragmentFactory is already assigned when this lambda is written, since initializers
        // precede the constructor body, so the xpass fragment receives the same factory instance
        // that inject installs on the activity.
        creators.put(XpassFragment.class,
                () -> new XpassFragment(fragmentFactory, new ViewModelProviderFactory<>(xpassViewModel)));
        // The intro view model needs only the cache manager, read from the graph when the view
        // model is built.
        Provider<XpassIntroViewModel> xpassIntroViewModel = () -> new XpassIntroViewModel(app.xpassCacheManager());
        creators.put(XpassIntroFragment.class, () -> new XpassIntroFragment(new ViewModelProviderFactory<>(xpassIntroViewModel)));
        // Xpass: the onboarding, e-mail code, waiver and accounts screens.
        Provider<app.xpass.viewmodel.OnboardingViewModel> xpassOnboardingViewModel =
                () -> new app.xpass.viewmodel.OnboardingViewModel(app.featureToggles());
        // The xpass onboarding view model takes nothing but the feature toggles; the xpass email,
        // waiver and accounts view models that follow take the backend and cache managers, the
        // waiver one adding the auth service.
        creators.put(com.cyvator.xpass.screens.onboarding.XpassOnboardingFragment.class,
                () -> new com.cyvator.xpass.screens.onboarding.XpassOnboardingFragment(new ViewModelProviderFactory<>(xpassOnboardingViewModel)));
        Provider<app.email.EmailViewModel> xpassEmailViewModel =
                () -> new app.email.EmailViewModel(app.xpassBackendManager(), app.xpassCacheManager());
        creators.put(com.cyvator.xpass.screens.email.XpassEmailFragment.class,
                () -> new com.cyvator.xpass.screens.email.XpassEmailFragment(new ViewModelProviderFactory<>(xpassEmailViewModel)));
        Provider<waiver2.WaiverViewModel> xpassWaiverViewModel =
                () -> new waiver2.WaiverViewModel(app.xpassBackendManager(), app.xpassCacheManager(), app.authService());
        creators.put(com.cyvator.xpass.screens.waiver.XpassWaiverFragment.class,
                () -> new com.cyvator.xpass.screens.waiver.XpassWaiverFragment(new ViewModelProviderFactory<>(xpassWaiverViewModel)));
        Provider<accounts.AccountsViewModel> xpassAccountsViewModel =
                () -> new accounts.AccountsViewModel(app.xpassBackendManager(), app.xpassCacheManager());
        creators.put(com.cyvator.xpass.screens.accounts.XpassAccountsFragment.class,
                () -> new com.cyvator.xpass.screens.accounts.XpassAccountsFragment(new ViewModelProviderFactory<>(xpassAccountsViewModel)));
        // The xpass session manager reaches three view models in this table: this one, the xpass
        // plans one and the xpass home one.
        Provider<XpassOfferPromoViewModel> offerPromoViewModel = () -> new XpassOfferPromoViewModel(
                app.xpassSessionManager(), app.xpassCacheManager(), app.xpassBackendManager(), app.featureToggles());
        creators.put(XpassOfferPromoFragment.class,
                () -> new XpassOfferPromoFragment(new ViewModelProviderFactory<>(offerPromoViewModel)));
        // The provider is typed viewmodel.BaseViewModel, a different type from the
        // app.viewmodel.base.BaseViewModel used by splash, so these two providers cannot stand in
        // for each other.
        Provider<viewmodel.BaseViewModel> referralSplashViewModel = () -> new AuthEventPresenter(
                app.schedulersProvider(), app.analyticsTracker());
        creators.put(ReferralSplashFragment.class,
                () -> new ReferralSplashFragment(new ViewModelProviderFactory<>(referralSplashViewModel)));
        Provider<ReferBaseViewModel> referViewModel = () -> new InviteContactsPresenter(app.schedulersProvider(),
                app.analyticsTracker());
        // The tracker field is assigned after construction, so every ReferFriendFragment from this
        // creator carries a new AnalyticsTracker2 built on the brand repository; the performance
        // activity, schedule, classes schedule and studios creators do the same.
        creators.put(ReferFriendFragment.class, () -> {
            ReferFriendFragment fragment = new ReferFriendFragment(new ViewModelProviderFactory<>(referViewModel));
            fragment.airshipTracker = new AnalyticsTracker2(app.brandRepository());
            return fragment;
        });
        Provider<InviteContactsPermissionViewModel> invitePermissionViewModel = () -> new InviteContactsPermissionViewModel(
                app.analyticsTracker(), app.schedulersProvider());
        creators.put(InviteContactsFragment.class,
                () -> new InviteContactsFragment(new ViewModelProviderFactory<>(invitePermissionViewModel)));
        // The contact list is the only view model in this table that receives the graph's
        // xpassEntryPoint, along with the referral service.
        Provider<InviteContactListViewModel> contactListViewModel = () -> new InviteContactListViewModel(
                app.xpassEntryPoint(), app.schedulersProvider(), app.referralService(), app.analyticsTracker());
        creators.put(InviteContactListFragment.class,
                () -> new InviteContactListFragment(new ViewModelProviderFactory<>(contactListViewModel)));
        // The purchase screens: checkout (it keeps the store for the studio's one-time warning), the
        // card and bank forms, membership details.
        Provider<CheckoutPresenter> checkoutViewModel = () -> new PurchaseViewModel(app.schedulersProvider(),
                app.packageRepository(), app.brandRepository(), app.authService(), app.communicationBus(),
                app.errorMessageProvider(), app.analyticsTracker());
        // A block because the preference store is assigned as a field once the fragment exists;
        // the store is read from the graph each time a PurchaseFragment is made. The view model
        // behind it is a PurchaseViewModel typed as CheckoutPresenter.
        creators.put(PurchaseFragment.class, () -> {
            PurchaseFragment fragment = new PurchaseFragment(new ViewModelProviderFactory<>(checkoutViewModel),
                    app.brandRepository());
            fragment.preferenceStore = app.preferenceStore();
            return fragment;
        });
        // The card and bank forms take the same five graph objects in the same order, yet go
        // through different factories: ListPresenterFactory for the card form and
        // DetailPresenterFactory for the bank form.
        Provider<BillingDetailsViewModel> cardFormViewModel = () -> ListPresenterFactory.newInstance(
                app.schedulersProvider(), app.authService(), app.analyticsTracker(), app.errorMessageProvider(),
                app.communicationBus());
        creators.put(UpdateBillingDetailsFragment.class,
                () -> new UpdateBillingDetailsFragment(new ViewModelProviderFactory<>(cardFormViewModel)));
        Provider<BankingDetailsViewModel> bankFormViewModel = () -> DetailPresenterFactory.newInstance(
                app.schedulersProvider(), app.authService(), app.analyticsTracker(), app.errorMessageProvider(),
                app.communicationBus());
        creators.put(UpdateBankingDetailsFragment.class,
                () -> new UpdateBankingDetailsFragment(new ViewModelProviderFactory<>(bankFormViewModel)));
        // The billing details (the account's billing row): the card and bank account on file.
        Provider<BillingViewModel> billingViewModel = () -> new BillingDetailViewModel(app.schedulersProvider(),
                app.authService(), app.communicationBus(), app.analyticsTracker());
        // The fragment is handed the brand repository itself; its BillingDetailViewModel takes
        // only schedulers, auth service, bus and tracker.
        creators.put(BillingDetailFragment.class,
                () -> new BillingDetailFragment(new ViewModelProviderFactory<>(billingViewModel), app.brandRepository()));
        Provider<app.checkout.BillingViewModel> membershipViewModel = () -> new MembershipDetailsViewModel(
                app.schedulersProvider(), app.authService(), app.errorMessageProvider());
        // Membership details gets a view model typed as app.checkout.BillingViewModel, not the
        // billing.BillingViewModel used just above.
        creators.put(MembershipDetailsFragment.class,
                () -> new MembershipDetailsFragment(new ViewModelProviderFactory<>(membershipViewModel)));
        // Studios: the studio switch sheet.
        Provider<SwitchStudioViewModel> studioSwitchViewModel = () -> FourDependencyFactory3.newInstance(
                app.schedulersProvider(), app.analyticsTracker(), app.authService(), app.studioRepository());
        // The studio switch sheet gets its view model through FourDependencyFactory3, from
        // schedulers, tracker, auth service and studio repository.
        creators.put(StudioSwitchFragment.class,
                () -> new StudioSwitchFragment(new ViewModelProviderFactory<>(studioSwitchViewModel)));
        // InviteContactsViewModel::new is the provider, so the settings screen's view model is
        // built with no graph objects; no other creator here passes a constructor reference.
        creators.put(InviteContactsSettingsFragment.class,
                () -> new InviteContactsSettingsFragment(new ViewModelProviderFactory<>(InviteContactsViewModel::new)));
        Provider<RegistrationViewModel> yourDetailsViewModel = () -> new RegistrationFormViewModel(app.schedulersProvider(),
                app.analyticsTracker(), app.preferenceStore(), app.brandRepository());
        // yourDetailsViewModel also backs RegisterFragment further down; each get still builds a
        // separate RegistrationFormViewModel, so the two screens share the provider but not an
        // instance through it.
        creators.put(YourDetailsFragment.class,
                () -> new YourDetailsFragment(new ViewModelProviderFactory<>(yourDetailsViewModel)));
        // Notify: the web view, which asks for the location through the activity's permission helper.
        Provider<ScreenPresenter> webViewModel = () -> new RxViewModel(app.schedulersProvider());
        // Like the studio selection creator, this sets the rxpermissions2 helper through
        // injectClient before returning; the view model, an RxViewModel, needs only the schedulers
        // provider.
        creators.put(WebViewFragment.class, () -> {
            WebViewFragment fragment = new WebViewFragment(new ViewModelProviderFactory<>(webViewModel));
            ClientFieldInjector.injectClient(fragment, new com.tbruyelle.rxpermissions2.RxPermissions(activity));
            return fragment;
        });
        // Booking: the booking confirmation sheet, through its factory (it keeps the store for the
        // studio's one-time booking warning).
        Provider<BookingViewModel> bookingViewModel = () -> TopStateFactory.createState(app.schedulersProvider(),
                app.brandRepository(), app.authService(), app.bookingRepository(), app.packageRepository(),
                app.profileRepository(), app.communicationBus(), app.errorMessageProvider(), app.analyticsTracker());
        // A new BookingConfirmationFragmentFactory is made for every fragment and asked for one
        // fragment straight away. app::preferenceStore defers reading the store until that factory
        // calls it, whereas arguments written as app.x() are read when the lambda body runs.
        creators.put(BookingConfirmationFragment.class, () -> BookingConfirmationFragmentFactory.create(
                () -> new ViewModelProviderFactory<>(bookingViewModel), app::preferenceStore).get());
        // Sign-up: the waiver screen.
        Provider<app.studio.WaiverViewModel> waiverViewModel = () -> factory.WaiverViewModelFactory.newInstance(
                app.schedulersProvider(), app.preferenceStore(), app.studioRepository(), app.authService(),
                app.referralService(), app.profileRepository(), app.errorMessageProvider(), app.analyticsTracker());
        // The waiver view model, through factory.WaiverViewModelFactory, takes eight graph
        // objects, among them the referral service and the preference store.
        creators.put(com.cyvator.auth.WaiverFragment.class,
                () -> new com.cyvator.auth.WaiverFragment(new ViewModelProviderFactory<>(waiverViewModel)));
        // Account: the account tab.
        Provider<PerformanceViewModel> accountDetailViewModel = () -> new AccountDetailViewModel(app.schedulersProvider(),
                app.authService(), AppConfig.INSTANCE.getSettings(), app.packageRepository(), app.errorMessageProvider(),
                app.communicationBus(), app.analyticsTracker(), app.preferenceStore(), app.profileRepository());
        // The account fragment takes the auth service and brand repository besides its factory.
        // Its view model reads settings from AppConfig.INSTANCE, a process-wide object outside the
        // graph, at each build; the home goals module does the same.
        creators.put(AccountDetailFragment.class, () -> new AccountDetailFragment(app.authService(), app.brandRepository(),
                new ViewModelProviderFactory<>(accountDetailViewModel)));
        // Home: the home tab.
        Provider<java.util.Set<HomeBaseViewModel>> homeModules = () -> new java.util.HashSet<>(java.util.Arrays.asList(
                new booking.PreferenceModule(app.preferenceStore()), ScheduleFactory.newInstance(app.authService(),
                        app.featureToggles(), app.schedulersProvider(), app.studioRepository()),
                // The performance stats and challenge modules.
                booking.ViewModelFactory2.newInstance(ProgressFactory.newInstance(app.brandRepository(),
                        app.profileRepository(), app.authService(), app.bookingRepository()), app.profileRepository(),
                        app.brandRepository(), app.schedulersProvider(), app.communicationBus()),
                booking.ViewModelFactory.newInstance(app.studioRepository(), app.schedulersProvider(), app.communicationBus()),
                // The booking module (the member's upcoming bookings) and the purchase-status header.
                booking.ViewModelFactory5.newInstance(app.bookingRepository(), app.brandRepository(), app.authService(),
                        app.schedulersProvider(), app.communicationBus(), app.errorMessageProvider(),
                        new app.booking4.CheckInTracker(), app.analyticsTracker()),
                booking.ViewModelFactory4.newInstance(app.packageRepository(), app.schedulersProvider(), app.authService(),
                        app.profileRepository(), app.brandRepository()),
                // The goals module, whose milestones open their detail.
                booking.ViewModelFactory3.newInstance(app.profileRepository(), app.schedulersProvider(),
                        app.errorMessageProvider(), new MilestoneProvider(app.brandRepository(), app.authService(),
                        app.profileRepository()), AppConfig.INSTANCE.getSettings())));
        // Each get builds a fresh ModuleListHelper, a fresh PublishSubject and a course object
        // over a new module set from homeModules, so no home view model shares those with another.
        // homeModules, defined above, puts its seven module view models into a new HashSet on
        // every call; that set iterates in hashing order rather than listing order, and modules
        // equal by equals would be kept once.
        Provider<HomeViewModel> homeViewModel = () -> SessionComponentFactory.newInstance(
                new ModuleListHelper(), io.reactivex.rxjava3.subjects.PublishSubject.create(),
                CourseFactory.newInstance(app.authService(), app.brandRepository(), homeModules.get()),
                app.schedulersProvider(), app.communicationBus(), app.authService(), app.profileRepository(),
                app.brandRepository(), app.stringLookup(), app.analyticsTracker(), app.xpassCacheListener(), app.preferenceStore());
        // HomeFragmentFactory receives suppliers rather than values: the view model factory, a new
        // rxpermissions2 helper bound to the activity, and method references that read the bus,
        // auth service and store only when the factory calls them. A new HomeFragmentFactory is
        // made per fragment.
        creators.put(com.cyvator.home.HomeFragment.class, () -> new HomeFragmentFactory(
                () -> new ViewModelProviderFactory<>(homeViewModel), () -> new com.tbruyelle.rxpermissions2.RxPermissions(activity),
                app::communicationBus, app::authService, app::preferenceStore).get());
        // The profile form, the account switch list, favourites, the logout sheet, the
        // performance history and the notification settings.
        Provider<app.performance.MilestoneViewModel> milestoneViewModel = () -> new app.viewmodel.MilestoneViewModel(
                app.schedulersProvider(), app.profileRepository(), app.authService());
        creators.put(com.cyvator.account.MilestoneDetailFragment.class,
                () -> new com.cyvator.account.MilestoneDetailFragment(new ViewModelProviderFactory<>(milestoneViewModel)));
        // Edit profile is built by SixDependencyFactory from six graph objects; the fragment also
        // takes the brand repository itself.
        Provider<EditProfileViewModel> editProfileViewModel = () -> SixDependencyFactory.newInstance(
                app.schedulersProvider(), app.profileRepository(), app.brandRepository(), app.stringLookup(),
                app.errorMessageProvider(), app.analyticsTracker());
        creators.put(com.cyvator.account.EditProfileFragment.class, () -> new com.cyvator.account.EditProfileFragment(
                new ViewModelProviderFactory<>(editProfileViewModel), app.brandRepository()));
        Provider<DashboardViewModel> accountSwitchViewModel = () -> new AccountSwitchViewModel(
                app.schedulersProvider(), app.studioRepository(), app.authService());
        creators.put(com.cyvator.account.AccountSwitchFragment.class,
                () -> new com.cyvator.account.AccountSwitchFragment(new ViewModelProviderFactory<>(accountSwitchViewModel)));
        Provider<FavoritesViewModel> favoritesViewModel = () -> FourDependencyFactory.newInstance(
                app.schedulersProvider(), app.authService(), app.profileRepository(), app.errorMessageProvider());
        creators.put(com.cyvator.account.ManageFavoritesFragment.class,
                () -> new com.cyvator.account.ManageFavoritesFragment(new ViewModelProviderFactory<>(favoritesViewModel)));
        // The logout sheet's view model takes the xpass backend listener, which no other view
        // model in this table receives.
        Provider<BookingsViewModel> logoutViewModel = () -> ThreeDependencyFactory.newInstance(
                app.schedulersProvider(), app.authService(), app.xpassBackendListener());
        creators.put(com.cyvator.account.LogoutFragment.class,
                () -> new com.cyvator.account.LogoutFragment(new ViewModelProviderFactory<>(logoutViewModel)));
        // Performance history builds its own ProgressFactory object per view model, as the home
        // module and the performance activity view model do; none of these share one.
        Provider<ProfileViewModel> performanceHistoryViewModel = () -> FiveDependencyFactory.newInstance(
                app.schedulersProvider(), ProgressFactory.newInstance(app.brandRepository(), app.profileRepository(),
                        app.authService(), app.bookingRepository()),
                app.profileRepository(), app.brandRepository(), app.errorMessageProvider());
        creators.put(com.cyvator.account.PerformanceHistoryFragment.class, () -> new com.cyvator.account.PerformanceHistoryFragment(
                new ViewModelProviderFactory<>(performanceHistoryViewModel)));
        // The performance activity tab (the member's classes month by month).
        Provider<PerformanceEventViewModel> performanceActivityViewModel = () -> NineDependencyFactory2.newInstance(
                app.schedulersProvider(), app.profileRepository(), app.authService(), app.brandRepository(),
                ProgressFactory.newInstance(app.brandRepository(), app.profileRepository(), app.authService(), app.bookingRepository()),
                app.errorMessageProvider(), new MilestoneProvider(app.brandRepository(), app.authService(), app.profileRepository()),
                app.communicationBus(), app.analyticsTracker());
        // The performance activity view model, from NineDependencyFactory2, gets a new
        // ProgressFactory object and a new MilestoneProvider of its own at each build; the
        // fragment then receives a tracker field as the refer screen does.
        creators.put(com.cyvator.account.PerformanceActivityFragment.class, () -> {
            com.cyvator.account.PerformanceActivityFragment fragment = new com.cyvator.account.PerformanceActivityFragment(
                    new ViewModelProviderFactory<>(performanceActivityViewModel));
            fragment.airshipTracker = new AnalyticsTracker2(app.brandRepository());
            return fragment;
        });
        // Notification settings comes from FourDependencyFactory2 with schedulers, profile
        // repository, bus and tracker.
        Provider<NotificationSettingsViewModel> notificationSettingsViewModel = () -> FourDependencyFactory2.newInstance(
                app.schedulersProvider(), app.profileRepository(), app.communicationBus(), app.analyticsTracker());
        creators.put(com.cyvator.account.NotificationSettingFragment.class, () -> new com.cyvator.account.NotificationSettingFragment(
                new ViewModelProviderFactory<>(notificationSettingsViewModel)));
        // The plans screen (packages) and the member's purchases.
        Provider<app.checkout.PackagesViewModel> packagesViewModel = () -> new app.packages.PackagesViewModel(
                app.schedulersProvider(), app.packageRepository(), app.preferenceStore(), app.communicationBus(),
                app.errorMessageProvider(), app.authService(), app.bookingRepository(), app.brandRepository(),
                app.analyticsTracker());
        // The plans fragment takes the preference store as a constructor argument as well as
        // through its view model, both read from the graph at creation.
        creators.put(com.cyvator.purchase.PackagesFragment.class, () -> new com.cyvator.purchase.PackagesFragment(
                new ViewModelProviderFactory<>(packagesViewModel), app.preferenceStore()));
        Provider<app.checkout.MembershipViewModel> myPurchasesViewModel = () -> new app.packages.MyPurchasesViewModel(
                app.schedulersProvider(), app.packageRepository(), app.authService(), app.featureToggles(),
                app.errorMessageProvider(), app.communicationBus(), app.analyticsTracker());
        creators.put(com.cyvator.purchase.MyPurchasesFragment.class, () -> new com.cyvator.purchase.MyPurchasesFragment(
                new ViewModelProviderFactory<>(myPurchasesViewModel)));
        // Xpass: the xpass plans page (the plans alert runs on the same view model), the
        // cards, add-card and purchase screens.
        Provider<plans.XpassPlansViewModel> xpassPlansViewModel = () -> new plans.XpassPlansViewModel(
                app.xpassSessionManager(), app.xpassBackendManager(), app.xpassCacheManager(),
                new app.cache.LocationManager(app.authService()));
        // xpassPlansViewModel backs both the plans page and the plans alert; each get still makes
        // a new XpassPlansViewModel with its own LocationManager, so the two fragments do not
        // share an instance through this provider.
        creators.put(com.cyvator.xpass.screens.plans.XpassPlansFragment.class,
                () -> new com.cyvator.xpass.screens.plans.XpassPlansFragment(new ViewModelProviderFactory<>(xpassPlansViewModel)));
        creators.put(com.cyvator.xpass.screens.pointsalert.XpassPlansAlertFragment.class,
                () -> new com.cyvator.xpass.screens.pointsalert.XpassPlansAlertFragment(new ViewModelProviderFactory<>(xpassPlansViewModel)));
        // The cards, add-card and purchase view models are built inline from the backend and cache
        // managers, the purchase one also taking the bus; no named provider exists for them.
        creators.put(com.cyvator.xpass.screens.cards.XpassCardsFragment.class,
                () -> new com.cyvator.xpass.screens.cards.XpassCardsFragment(new ViewModelProviderFactory<>(
                        () -> new app.cards.CardsViewModel(app.xpassBackendManager(), app.xpassCacheManager()))));
        creators.put(com.cyvator.xpass.screens.cards.XpassAddCardFragment.class,
                () -> new com.cyvator.xpass.screens.cards.XpassAddCardFragment(new ViewModelProviderFactory<>(
                        () -> new nj.XpassAddCardViewModel(app.xpassBackendManager(), app.xpassCacheManager()))));
        creators.put(com.cyvator.xpass.screens.purchase.XpassPurchaseFragment.class,
                () -> new com.cyvator.xpass.screens.purchase.XpassPurchaseFragment(new ViewModelProviderFactory<>(
                        () -> new purchase.XpassPurchaseViewModel(app.communicationBus(), app.xpassBackendManager(),
                                app.xpassCacheManager()))));
        // The app-download screen that home opens for a studio on the member platform.
        creators.put(com.cyvator.indigo.IndigoAppDownloadFragment.class, new app.download.IndigoAppDownloadFragmentFactory(
                app::authService, () -> new ViewModelProviderFactory<>(
                        () -> new app.appdownload.AppDownloadViewModel(app.schedulersProvider())))::get);
        // The explicit type argument makes this a factory for CarouselViewModel, while the object
        // it builds is a SchedulingViewModel.
        creators.put(com.cyvator.xpassdialog.XpassDownloadFragment.class, () -> new com.cyvator.xpassdialog.XpassDownloadFragment(
                new ViewModelProviderFactory<app.home4.CarouselViewModel>(() -> new app.scheduling.SchedulingViewModel(app.schedulersProvider()))));
        // The xpass test-utility screen, which the xpass screen's test tap opens.
        creators.put(com.cyvator.xpass.screens.testutility.XpassTestUtilityFragment.class,
                () -> new com.cyvator.xpass.screens.testutility.XpassTestUtilityFragment(new ViewModelProviderFactory<>(
                        () -> new app.testutility.XpassTestUtilityViewModel(app.xpassBackendManager(), app.xpassCacheManager()))));
        // Rewards: the loyalty programme's join sheets (verify email, birthday).
        Provider<StudioJoinViewModel> verifyEmailViewModel = () -> new JoinFendeTraVerifyEmailViewModel(
                app.schedulersProvider(), app.fendeTraRepository(), app.packageRepository(), app.authService(),
                app.featureToggles(), app.errorMessageProvider(), app.communicationBus(), app.analyticsTracker());
        // JoinFendeTraVerifyEmailFragmentFactory.create receives a supplier of the view model
        // factory and is asked for a fragment at once; a new factory is created per fragment, as
        // for the birthday sheet below.
        creators.put(com.cyvator.fendetra.JoinFendeTraVerifyEmailFragment.class, () -> JoinFendeTraVerifyEmailFragmentFactory
                .create(() -> new ViewModelProviderFactory<>(verifyEmailViewModel)).get());
        Provider<FormViewModel> joinBirthdayViewModel = () -> new JoinFendeTraBirthdayViewModel(
                app.schedulersProvider(), app.fendeTraRepository(), app.profileRepository(), app.authService(),
                app.featureToggles(), app.errorMessageProvider(), app.communicationBus(), app.analyticsTracker());
        creators.put(com.cyvator.fendetra.JoinFendeTraBirthdayFragment.class, () -> JoinFendeTraBirthdayFragmentFactory
                .create(() -> new ViewModelProviderFactory<>(joinBirthdayViewModel)).get());
        // Rewards: the loyalty screen, its tabs' view models handed to it through its factory.
        Provider<app.rewards2.RewardsViewModel> fendeTraViewModel = () -> new app.rewards4.FendeTraViewModel(
                app.schedulersProvider(), app.profileRepository(), app.authService(), app.communicationBus(),
                app.analyticsTracker(), app.screenTrackerContract());
        // The rewards tab view model and the points tab one below take the same three arguments,
        // schedulers, FendeTra repository and error messages, through different classes.
        Provider<app.rewards2.ActivityViewModel> rewardsTabViewModel = () -> new app.rewards4.RewardsTabViewModel(
                app.schedulersProvider(), app.fendeTraRepository(), app.errorMessageProvider());
        Provider<app.rewards2.HomeViewModel> pointsTabViewModel = () -> new app.rewards4.PointsTabViewModel(
                app.schedulersProvider(), app.fendeTraRepository(), app.errorMessageProvider());
        // Two classes both named FendeTraViewModel appear here: the app.rewards4 one backs the
        // screen itself, this app.fendetra one backs the class points tab and also takes the
        // tracker and profile repository.
        Provider<points.state.PointsViewModel> classPointsViewModel = () -> new app.fendetra.FendeTraViewModel(
                app.schedulersProvider(), app.fendeTraRepository(), app.errorMessageProvider(), app.analyticsTracker(),
                app.profileRepository());
        Provider<app.rewards2.JoinPromptViewModel> joinPromptViewModel = () -> new app.rewards4.BrandHeaderViewModel(
                app.schedulersProvider(), app.authService(), app.brandRepository());
        // Six suppliers go to FendeTraFragmentFactory.create, five view model factories plus the
        // tracker, each building a new object when called; the factory is made anew and asked for
        // a fragment every time this creator runs.
        creators.put(com.cyvator.fendetra.FendeTraFragment.class, () -> FendeTraFragmentFactory.create(
                () -> new ViewModelProviderFactory<>(fendeTraViewModel), () -> new ViewModelProviderFactory<>(rewardsTabViewModel),
                () -> new ViewModelProviderFactory<>(pointsTabViewModel), () -> new ViewModelProviderFactory<>(classPointsViewModel),
                () -> new ViewModelProviderFactory<>(joinPromptViewModel), () -> new AnalyticsTracker2(app.brandRepository())).get());
        // app::fendeTraEarnedPagingSource hands the view model a function instead of a value, so
        // every invocation asks the graph again for a paging source; MyActivityViewModel below
        // gets app::fendeTraActivityPagingSource the same way.
        Provider<app.rewards2.PagedRewardHistoryViewModel> myRewardsViewModel = () -> new app.rewards4.MyRewardsViewModel(
                app.schedulersProvider(), app::fendeTraEarnedPagingSource, app.errorMessageProvider(), app.analyticsTracker());
        creators.put(com.cyvator.fendetra.MyRewardsFragment.class,
                () -> MyRewardsFragmentFactory.newFragment(new ViewModelProviderFactory<>(myRewardsViewModel)));
        Provider<app.rewards2.PagedRewardsViewModel> myActivityViewModel = () -> new app.rewards4.MyActivityViewModel(
                app.schedulersProvider(), app::fendeTraActivityPagingSource, app.errorMessageProvider(), app.analyticsTracker());
        creators.put(com.cyvator.fendetra.MyActivityFragment.class,
                () -> MyActivityFragmentFactory.newFragment(new ViewModelProviderFactory<>(myActivityViewModel)));
        // Rewards: a reward's detail (its redeem view model) and the refer-friend popup that its guest passes open.
        analytics.ServiceFactory rewardDetailViewModel = analytics.ServiceFactory.create(app::schedulersProvider, app::preferenceStore,
                app::brandRepository, app::fendeTraRepository, app::communicationBus, app::analyticsTracker,
                app::errorMessageProvider, app::authService);
        // rewardDetailViewModel is one analytics.ServiceFactory made when the injector is built,
        // its eight inputs held as method references on the graph. Each new
        // ViewModelProviderFactory receives its get as the provider, and the explicit type
        // argument names RedeemScreenViewModel as the view model type.
        creators.put(com.cyvator.fendetra.reward.FendeTraRewardDetailFragment.class, () -> new com.cyvator.fendetra.reward.FendeTraRewardDetailFragment(
                new ViewModelProviderFactory<redeem.RedeemScreenViewModel>(rewardDetailViewModel::get)));
        analytics.AnalyticsClientFactory referFriendViewModel = analytics.AnalyticsClientFactory.create(app::schedulersProvider,
                app::fendeTraRepository, app::errorMessageProvider, app::communicationBus, app::analyticsTracker);
        // Likewise backed by one AnalyticsClientFactory made at construction from five method
        // references; the type argument names RedeemFormViewModel.
        creators.put(com.cyvator.fendetra.reward.FendeTraReferFriendPopupFragment.class, () -> new com.cyvator.fendetra.reward.FendeTraReferFriendPopupFragment(
                new ViewModelProviderFactory<com.cyvator.fendetra.redeem.RedeemFormViewModel>(referFriendViewModel::get)));
        // Sign-up: the registration form, on the form view model the details screen uses.
        creators.put(com.cyvator.auth.RegisterFragment.class,
                () -> new com.cyvator.auth.RegisterFragment(new ViewModelProviderFactory<>(yourDetailsViewModel)));
        // The carousel that introduces the companion app, on its choice view model.
        Provider<choice.ChoicePresenter> goOnboardingViewModel = () -> new app.onboarding.events.OnboardingViewModel(app.schedulersProvider());
        // This view model takes only schedulers; it is an
        // app.onboarding.events.OnboardingViewModel typed as choice.ChoicePresenter.
        creators.put(com.cyvator.gofragment.GoOnboardingFragment.class,
                () -> new com.cyvator.gofragment.GoOnboardingFragment(new ViewModelProviderFactory<>(goOnboardingViewModel)));
        // The health check waiver that the home tab opens for a member who has not agreed to it.
        Provider<app.waiver.BaseWaiverViewModel> healthCheckWaiverViewModel = () -> new app.waiver.HealthCheckWaiverViewModel(
                app.schedulersProvider(), app.profileRepository());
        // The health check waiver view model takes only schedulers and the profile repository.
        creators.put(com.cyvator.waiver.HealthCheckWaiverFragment.class,
                () -> new com.cyvator.waiver.HealthCheckWaiverFragment(new ViewModelProviderFactory<>(healthCheckWaiverViewModel)));
        // The phone lookup (send the code, verify it) on its verification view model.
        Provider<app.phonelookup.PhoneLookupViewModelBase> phoneViewModel = () -> new app.phone.PhoneVerificationPresenter(
                app.schedulersProvider(), app.preferenceStore(), app.referralService(), app.analyticsTracker());
        // The phone screen's view model is a PhoneVerificationPresenter typed as
        // PhoneLookupViewModelBase, fed the preference store, referral service and tracker.
        creators.put(com.cyvator.referral.phone.PhoneFragment.class,
                () -> new com.cyvator.referral.phone.PhoneFragment(new ViewModelProviderFactory<>(phoneViewModel)));
        // The xpass studio and class screens.
        creators.put(com.cyvator.xpass.screens.studio.XpassStudioFragment.class,
                () -> new com.cyvator.xpass.screens.studio.XpassStudioFragment(new ViewModelProviderFactory<>(
                        () -> new app.studio4.StudioViewModel(app.xpassBackendManager()))));
        // The xpass class view model gets the bus, schedulers, backend and cache managers; the
        // xpass instructor view model below takes the same four in the same order.
        creators.put(com.cyvator.xpass.screens.klass.XpassClassFragment.class,
                () -> new com.cyvator.xpass.screens.klass.XpassClassFragment(new ViewModelProviderFactory<>(
                        () -> new app.xpass.classview.XpassClassViewModel(app.communicationBus(), app.schedulersProvider(),
                                app.xpassBackendManager(), app.xpassCacheManager()))));
        // Xpass home: the xpass tab's home and discover pages.
        creators.put(screens.home.HomeFragment.class, () -> new screens.home.HomeFragment(new ViewModelProviderFactory<>(
                () -> new screens.home.XpassHomeViewModel(app.communicationBus(), app.schedulersProvider(),
                        app.xpassSessionManager(), app.xpassBackendManager(), app.xpassCacheManager(),
                        new app.cache.LocationManager(app.authService())))));
        // Discover's view model needs only the backend manager, as the xpass studio view model
        // above does.
        creators.put(app.discover.DiscoverFragment.class, () -> new app.discover.DiscoverFragment(
                new ViewModelProviderFactory<>(() -> new app.discover.DiscoverViewModel(app.xpassBackendManager()))));
        // Xpass home: the xpass schedule, booking alert and choose-studio screens.
        creators.put(com.cyvator.xpass.screens.schedule.XpassScheduleFragment.class,
                () -> new com.cyvator.xpass.screens.schedule.XpassScheduleFragment(new ViewModelProviderFactory<>(
                        () -> new schedule2.ScheduleViewModel(app.schedulersProvider(), app.communicationBus(),
                                app.xpassBackendManager(), app.xpassCacheManager(),
                                new app.cache.LocationManager(app.authService())))));
        // The booking alert view model takes just the bus and the backend manager.
        creators.put(com.cyvator.xpass.screens.bookingalert.XpassBookingAlertFragment.class,
                () -> new com.cyvator.xpass.screens.bookingalert.XpassBookingAlertFragment(new ViewModelProviderFactory<>(
                        () -> new viewmodel.XpassBookingAlertViewModel(app.communicationBus(), app.xpassBackendManager()))));
        // Created once when the injector is built. Its location supplier makes a new
        // LocationManager on every call, so WelnoRio view models do not share the one the search
        // screens use.
        welnorio.viewmodel.WelnoRioPresenterFactory welnoRioViewModel = welnorio.viewmodel.WelnoRioPresenterFactory.create(
                app::xpassBackendManager, app::xpassCacheManager, app::xpassDataSource, app::authService,
                () -> new app.cache.LocationManager(app.authService()));
        // ::get on the result of create binds to the single WelnoRioFragmentFactory built right
        // now, so every XpassWelnoRioFragment comes from that one object; creators written as ()
        // -> X.create(...).get() instead build a new factory per fragment.
        creators.put(com.cyvator.xpass.screens.welnorio.XpassWelnoRioFragment.class, welnorio.viewmodel.WelnoRioFragmentFactory.create(
                () -> new ViewModelProviderFactory<>(welnoRioViewModel::get), app::brandRepository)::get);
        // Xpass search: the xpass tab's search page and the city search and filter that it
        // opens; the three share the place that the search looks around.
        app.cache.LocationManager xpassLocationManager = new app.cache.LocationManager(app.authService());
        // As with WelnoRio, create runs once here and ::get binds to that one factory.
        // SearchPresenterFactory.create, by contrast, runs each time that factory calls its
        // supplier, though every presenter factory built that way sees the same location manager
        // through () -> xpassLocationManager.
        creators.put(com.cyvator.xpass.screens.search.XpassSearchFragment.class, SearchFragmentFactory.create(
                () -> new ViewModelProviderFactory<>(SearchPresenterFactory.create(app::communicationBus,
                        app::schedulersProvider, app::xpassBackendManager, app::xpassCacheManager, () -> xpassLocationManager)))::get);
        // xpassLocationManager is a single object per injector, made when the constructor runs and
        // captured by the search, city search and filter creators, so every view model they build
        // receives that same instance.
        creators.put(com.cyvator.xpass.screens.filter.XpassCitySearchFragment.class,
                () -> new com.cyvator.xpass.screens.filter.XpassCitySearchFragment(new ViewModelProviderFactory<>(
                        () -> new zj.CitySearchViewModel(app.xpassBackendManager(), xpassLocationManager, app.communicationBus()))));
        creators.put(com.cyvator.xpass.screens.filter.XpassFilterFragment.class,
                () -> new com.cyvator.xpass.screens.filter.XpassFilterFragment(new ViewModelProviderFactory<>(
                        () -> new app.filter.XpassFilterViewModel(app.xpassBackendManager(), xpassLocationManager, app.communicationBus()))));
        // Class detail: the class detail screen.
        Provider<classdetail.ClassDetailViewModel> classDetailViewModel = () -> new app.classdetail2.ClassDetailViewModel(
                app.schedulersProvider(), app.preferenceStore(), app.bookingRepository(), app.brandRepository(),
                app.studioRepository(), app.authService(), app.errorMessageProvider(), app.communicationBus(),
                app.analyticsTracker());
        // The class detail view model takes nine graph objects, among them the preference store
        // and booking repository, read when it is built.
        creators.put(com.cyvator.classes.ClassDetailFragment.class,
                () -> new com.cyvator.classes.ClassDetailFragment(new ViewModelProviderFactory<>(classDetailViewModel)));
        // The member's schedule, and the Airship screen tracker it reports to.
        Provider<app.booking.schedule.BaseScheduleViewModel> scheduleViewModel = () -> new schedule.ScheduleViewModel(
                app.bookingRepository(), app.preferenceStore(), app.authService(), app.brandRepository(),
                app.profileRepository(), app.communicationBus(), app.analyticsTracker(), app.errorMessageProvider(),
                app.schedulersProvider());
        // A block so the tracker field can be set before the fragment leaves the creator; every
        // ScheduleFragment gets its own AnalyticsTracker2.
        creators.put(com.cyvator.schedule.ScheduleFragment.class, () -> {
            com.cyvator.schedule.ScheduleFragment fragment = new com.cyvator.schedule.ScheduleFragment(
                    new ViewModelProviderFactory<>(scheduleViewModel));
            fragment.airshipTracker = new AnalyticsTracker2(app.brandRepository());
            return fragment;
        });
        // The class schedule; its filter state is the one its filter screen shares.
        app.booking.filters.FilterState scheduleFilters = new app.booking.filters.FilterState();
        // scheduleFilters, declared just above, is one FilterState per injector. This provider and
        // the filter screen's provider both capture it, so every ClassesScheduleViewModel and
        // ClassesScheduleFilterViewModel built by this injector receives that same object, while
        // each CheckInTracker is new.
        Provider<app.booking2.BookingViewModel2> classesScheduleViewModel = () -> new app.booking.filters.ClassesScheduleViewModel(
                new app.booking4.CheckInTracker(), app.preferenceStore(), app.communicationBus(), app.bookingRepository(),
                app.authService(), app.brandRepository(), app.errorMessageProvider(), app.stringLookup(),
                app.studioRepository(), app.profileRepository(), app.analyticsTracker(), scheduleFilters,
                app.schedulersProvider());
        // The only creator that sets three things after construction, in order: the rxpermissions2
        // helper through ClientFieldInjector, the bus through HandlerFieldInjector, and the
        // tracker field. All run before return, so none is missing when the fragment is handed
        // back.
        creators.put(com.cyvator.booking.ClassesScheduleFragment.class, () -> {
            com.cyvator.booking.ClassesScheduleFragment fragment = new com.cyvator.booking.ClassesScheduleFragment(
                    new ViewModelProviderFactory<>(classesScheduleViewModel));
            com.cyvator.core.ClientFieldInjector.injectClient(fragment, new com.tbruyelle.rxpermissions2.RxPermissions(activity));
            com.cyvator.core.HandlerFieldInjector.injectHandler(fragment, app.communicationBus());
            fragment.airshipTracker = new AnalyticsTracker2(app.brandRepository());
            return fragment;
        });
        // The studio map (its location base asks through the permissions helper it
        // takes by field; the tracker is the airship screen tracker, as the refer screen's).
        Provider<app.studios.StudiosViewModel> studiosViewModel = () -> new app.studios.StudiosViewModel(
                app.schedulersProvider(), app.studioRepository(), app.authService(), app.profileRepository(),
                app.brandRepository(), app.communicationBus(), app.errorMessageProvider(), app.analyticsTracker(),
                app.geocoderService());
        // Sets the permission helper through injectClient and the tracker field before returning;
        // the fragment also takes the bus and brand repository in its constructor, and its view
        // model receives the geocoder service, as the studio selection one does.
        creators.put(com.cyvator.studios.StudiosFragment.class, () -> {
            com.cyvator.studios.StudiosFragment fragment = new com.cyvator.studios.StudiosFragment(
                    new ViewModelProviderFactory<>(studiosViewModel), app.communicationBus(), app.brandRepository());
            ClientFieldInjector.injectClient(fragment, new com.tbruyelle.rxpermissions2.RxPermissions(activity));
            fragment.airshipTracker = new AnalyticsTracker2(app.brandRepository());
            return fragment;
        });
        // The ElriFen view model takes eight graph objects, among them the package repository; the
        // fragment takes nothing but its factory.
        Provider<app.studio.detail.ElriFenViewModelBase> elriFenViewModel = () -> new app.elrifen.ElriFenViewModel(
                app.schedulersProvider(), app.studioRepository(), app.packageRepository(), app.authService(),
                app.brandRepository(), app.errorMessageProvider(), app.communicationBus(), app.analyticsTracker());
        creators.put(com.cyvator.studio.ElriFenFragment.class,
                () -> new com.cyvator.studio.ElriFenFragment(new ViewModelProviderFactory<>(elriFenViewModel)));
        // The xpass instructor screen (opened from the class screen with the instructor's id).
        creators.put(com.cyvator.xpass.screens.instructor.XpassInstructorFragment.class,
                new app.instructor.XpassInstructorFragmentFactory(() -> new ViewModelProviderFactory<>(
                        () -> new app.instructor.XpassInstructorViewModel(app.communicationBus(), app.schedulersProvider(),
                                app.xpassBackendManager(), app.xpassCacheManager())))::get);
        // Receives the same scheduleFilters as the classes schedule provider above; a new
        // ClassesScheduleFilterViewModel is still built per get.
        Provider<app.booking2.BaseFilterViewModel> classesScheduleFilterViewModel = () -> new app.booking.filters.ClassesScheduleFilterViewModel(
                app.schedulersProvider(), app.communicationBus(), app.brandRepository(), app.authService(),
                app.errorMessageProvider(), app.analyticsTracker(), scheduleFilters);
        creators.put(com.cyvator.booking.ClassesScheduleFilterFragment.class, () -> new com.cyvator.booking.ClassesScheduleFilterFragment(
                new ViewModelProviderFactory<>(classesScheduleFilterViewModel)));
        // The class schedule's studio filter, through its factory.
        Provider<app.booking2.StudioListViewModel> studioFilterViewModel = () -> MidStateFactory.createState(
                app.studioRepository(), app.errorMessageProvider(), app.communicationBus(), app.stringLookup(),
                app.authService(), app.schedulersProvider());
        // StudioFilterFragmentFactory.create is called afresh for each fragment and asked for one
        // at once; the view model comes from MidStateFactory.createState.
        creators.put(com.cyvator.booking.StudioFilterFragment.class, () -> StudioFilterFragmentFactory.create(
                () -> new ViewModelProviderFactory<>(studioFilterViewModel)).get());
        // Spot selection, through its factory.
        Provider<app.booking2.SeatSelectionViewModel> spotSelectionViewModel = () -> SmallStateFactory.createState(
                app.schedulersProvider(), app.bookingRepository(), app.authService(), app.studioRepository(),
                app.errorMessageProvider(), app.analyticsTracker());
        // Spot selection follows the same pattern with SpotSelectionFragmentFactory, its view
        // model from SmallStateFactory.createState with six graph objects.
        creators.put(com.cyvator.booking.SpotSelectionFragment.class, () -> SpotSelectionFragmentFactory.create(
                () -> new ViewModelProviderFactory<>(spotSelectionViewModel)).get());
        // The instructor detail, through its factory (location helper and bus by field).
        Provider<app.booking2.SchedulePresenter> instructorDetailViewModel = () -> LargeStateFactory.createState(
                app.schedulersProvider(), app.preferenceStore(), new app.booking4.CheckInTracker(), app.authService(),
                app.studioRepository(), app.bookingRepository(), app.brandRepository(), app.errorMessageProvider(),
                app.communicationBus(), app.analyticsTracker());
        // InstructorDetailFragmentFactory gets suppliers, so the rxpermissions2 helper bound to
        // the activity is only made when that factory calls for it, and the bus is read through
        // app::communicationBus at the same point.
        creators.put(com.cyvator.booking.InstructorDetailFragment.class, () -> InstructorDetailFragmentFactory.create(
                () -> new ViewModelProviderFactory<>(instructorDetailViewModel), () -> new com.tbruyelle.rxpermissions2.RxPermissions(activity),
                app::communicationBus).get());
        // The class rating sheet (its tabs share its view model through the activity).
        Provider<app.review.ReviewViewModel> classRatingViewModel = () -> new logic.rating.ClassRatingViewModel(
                app.schedulersProvider(), app.profileRepository(), app.analyticsTracker());
        // The class rating view model, a logic.rating.ClassRatingViewModel typed as
        // app.review.ReviewViewModel, takes schedulers, profile repository and tracker.
        creators.put(com.cyvator.rating.ClassRatingFragment.class,
                () -> new com.cyvator.rating.ClassRatingFragment(new ViewModelProviderFactory<>(classRatingViewModel)));
        // The challenge center, on its view model and the Airship screen tracker.
        Provider<app.challenges.ChallengeCenterViewModelBase> challengeCenterViewModel = () -> new app.challenge2.ChallengeCenterViewModel(
                app.schedulersProvider(), app.studioRepository(), app.profileRepository(), app.analyticsTracker(),
                app.errorMessageProvider());
        // A new ChallengeCenterFragmentFactory per fragment, given a supplier for the view model
        // factory and one that makes a new AnalyticsTracker2 on each call, then asked for the
        // fragment.
        creators.put(com.cyvator.challenge.ChallengeCenterFragment.class, () -> new app.challenge.ChallengeCenterFragmentFactory(
                () -> new ViewModelProviderFactory<>(challengeCenterViewModel), () -> new AnalyticsTracker2(app.brandRepository())).get());
    }

    /**
     * Returns a new Builder on every call; the constructor is private, so a Builder's build is the
     * only way to make this injector.
     */
    public static MainActivityInjector.Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(MainActivity activity) {
        // Each inject makes a new ViewModelProviderFactory over the same mainViewModel provider,
        // so injecting twice gives the activity two distinct factories.
        activity.viewModelFactory = new ViewModelProviderFactory<>(mainViewModel);
        // The fragment factory, by contrast, is the one instance made with this injector; every
        // inject call hands out that same object and its creators.
        activity.fragmentFactory = fragmentFactory;
    }

    /**
     * Takes the context, activity and application graph; the screens read the graph and the activity.
     */
    private static final class Builder implements MainActivityInjector.Builder {

        /**
         * Stay null until the matching setter runs; build refuses to continue while either is
         * null.
         */
        private AppComponent appComponent;

        private AbstractActivity<?, ?, ?> activity;

        @Override
        public Builder setContext(Context context) {
            // The context is neither checked nor stored; build depends only on the graph and the
            // activity, so this call may be skipped.
            return this;
        }

        @Override
        public Builder setActivity(AbstractActivity<?, ?, ?> activity) {
            // checkNotNull throws a NullPointerException at once for a null activity, so the
            // failure shows at the setter rather than in build.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public Builder setAppComponent(AppComponent appComponent) {
            // Same rule for the graph: null fails here with a NullPointerException.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public MainActivityInjector build() {
            // checkBuilderRequirement throws an IllegalStateException naming the missing type when
            // a setter was never called; both checks run before the constructor, so no half-built
            // injector is made.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(this.activity, AbstractActivity.class);
            // Each build makes a separate injector with its own creators map, location manager,
            // filter state and fragment factory; those are shared within one injector, never
            // across builds.
            return new MainActivityInjector2(this.appComponent, this.activity);
        }
    }
}
