/*
 * Implements the application's dependency graph with hand-wired field injection: there is one
 * cached provider per shared service and one populate method per injectable class, which copies
 * those services into the given object. App.onCreate gets an instance through
 * builder().appModule(module).build(). The private constructor then calls initialize, which wraps
 * each module factory in DoubleCheck, so each binding is created at most once per component, on
 * its first get(). Each public inject overload forwards to its populate method, which calls static
 * injector helpers with values from the providers. Because the providers cache, every consumer of
 * one component receives the same AppPreferences, AuthRepository or ApiService.
 */
package es.renvofen.di.component;

import com.google.android.gms.location.LocationRequest;

import es.renvofen.api.ApiService;
import es.renvofen.data.auth.AuthRepository;
import es.renvofen.data.auth.AuthRepositoryBinder;
import es.renvofen.data.auth.AuthRepositoryImpl;
import es.renvofen.data.bookings.BookingRepository;
import es.renvofen.data.bookings.BookingRepositoryBinder;
import es.renvofen.data.bookings.BookingRepositoryImpl;
import es.renvofen.data.locations.ParkingLocationRepository;
import es.renvofen.data.locations.ParkingLocationRepositoryBinder;
import es.renvofen.data.locations.ParkingLocationRepositoryImpl;
import es.renvofen.data.preferences.AppPreferences;
import es.renvofen.data.profile.api.ProfileInjector;
import es.renvofen.data.profile.api.ProfileRepository;
import es.renvofen.data.profile.api.ProfileService;
import es.renvofen.di.ApiFactory;
import es.renvofen.di.AppModule;
import es.renvofen.di.AuthRepositoryFactory;
import es.renvofen.di.LocationRepositoryFactory;
import es.renvofen.di.LocationRequestFactory;
import es.renvofen.di.BookingRepositoryFactory;
import es.renvofen.di.PreferencesFactory;
import es.renvofen.di.ProfileServiceFactory;
import es.renvofen.booking.BookingInteractor;
import es.renvofen.booking.BookingInteractorInjector;
import es.renvofen.location.LocationInteractor;
import es.renvofen.location.LocationInteractorInjector;
import es.renvofen.login.LoginInteractor;
import es.renvofen.login.LoginInteractorInjector;
import es.renvofen.profile.ProfileInteractor;
import es.renvofen.profile.ProfileInteractorInjector;
import es.renvofen.registration.RegistrationInteractorImpl;
import es.renvofen.registration.RegistrationInteractorInjector;
import es.renvofen.presentation.base.PresenterInjector;
import es.renvofen.presentation.booking.BookingPresenter;
import es.renvofen.presentation.bookings.BookingsPresenter;
import es.renvofen.presentation.bookings.BookingsPresenterInjector;
import es.renvofen.presentation.change_booking.ChangeBookingPresenter;
import es.renvofen.presentation.change_password.ChangePasswordPresenter;
import es.renvofen.presentation.contact.FeedbackPresenter;
import es.renvofen.presentation.contactus.ContactUsPresenter;
import es.renvofen.presentation.detailed_parking_info.DetailedParkingInfoPresenter;
import es.renvofen.presentation.filter.FilterPresenter;
import es.renvofen.presentation.history.HistoryPresenterInjector;
import es.renvofen.presentation.history.HistoryPresenter;
import es.renvofen.presentation.launch.LaunchPresenter;
import es.renvofen.presentation.login.LoginPresenter;
import es.renvofen.presentation.main.MainPresenter;
import es.renvofen.presentation.main.MainPresenterInjector;
import es.renvofen.presentation.password_recovery.PasswordRecoveryPresenter;
import es.renvofen.presentation.profile.car.add_car.AddCarPresenter;
import es.renvofen.presentation.profile.car.carlist.ProfileCarPresenter;
import es.renvofen.presentation.profile.card.add_card.AddCardPresenter;
import es.renvofen.presentation.profile.card.list.CardListPresenter;
import es.renvofen.presentation.profile.mvp.ProfileUserPresenter;
import es.renvofen.presentation.registration.RegistrationPresenter;
import es.renvofen.presentation.settings.SettingsPresenter;
import es.renvofen.presentation.welcome.WelcomePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
   /**
    * Each provider is assigned once in initialize and not reassigned afterwards, so within one
    * component each type resolves to a single instance.
    */
   private Provider<AppPreferences> appPreferencesProvider;
   /**
    * Read by the login and registration interactors and by every presenter that goes through
    * PresenterInjector.
    */
   private Provider<AuthRepository> authRepositoryProvider;
   /**
    * Read only when the map MainPresenter is injected.
    */
   private Provider<LocationRequest> locationRequestProvider;
   /**
    * Read only when ProfileInteractor is injected.
    */
   private Provider<ProfileService> profileServiceProvider;
   private Provider<BookingRepository> bookingRepositoryProvider;
   private Provider<ParkingLocationRepository> parkingLocationRepositoryProvider;
   /**
    * Read only when the four repository classes are injected, so one ApiService is shared between
    * them.
    */
   private Provider<ApiService> apiServiceProvider;

   /**
    * Private: instances come only from Builder.build, which has already rejected a missing module,
    * so initialize can read builder.appModule without a null check.
    */
   private DaggerAppComponent(DaggerAppComponent.Builder builder) {
      this.initialize(builder);
   }

   /**
    * Each call returns a new builder, and each build gives a separate graph with its own cached
    * instances.
    */
   public static DaggerAppComponent.Builder builder() {
      return new DaggerAppComponent.Builder();
   }

   /**
    * Nothing is created here; each DoubleCheck wrapper calls its module factory on the first get()
    * and returns that same object on later calls, with locking for concurrent first calls. For
    * example, if HistoryPresenter is injected first and BookingsPresenter second, AppPreferences
    * is created during the first injection and reused by the second. Every factory takes only the
    * module, so the order of these assignments does not matter.
    */
   private void initialize(DaggerAppComponent.Builder builder) {
      this.appPreferencesProvider = DoubleCheck.provider(PreferencesFactory.create(builder.appModule));
      this.authRepositoryProvider = DoubleCheck.provider(AuthRepositoryFactory.create(builder.appModule));
      this.locationRequestProvider = DoubleCheck.provider(LocationRequestFactory.create(builder.appModule));
      this.profileServiceProvider = DoubleCheck.provider(ProfileServiceFactory.create(builder.appModule));
      this.bookingRepositoryProvider = DoubleCheck.provider(BookingRepositoryFactory.create(builder.appModule));
      this.parkingLocationRepositoryProvider = DoubleCheck.provider(LocationRepositoryFactory.create(builder.appModule));
      this.apiServiceProvider = DoubleCheck.provider(ApiFactory.create(builder.appModule));
   }

   /**
    * Each populate method reads its dependencies from the providers, passes them to static
    * injector helpers together with the instance, and returns the same object it received; the
    * inject overloads ignore that return value.
    */
   private BookingInteractor populateBookingInteractor(BookingInteractor instance) {
      BookingInteractorInjector.injectRepository(instance, this.bookingRepositoryProvider.get());
      return instance;
   }

   private LocationInteractor populateLocationInteractor(LocationInteractor instance) {
      LocationInteractorInjector.injectRepository(instance, this.parkingLocationRepositoryProvider.get());
      return instance;
   }

   /**
    * Both values come from cached providers, so this preferences object is the same one the
    * presenters and repositories receive.
    */
   private LoginInteractor populateLoginInteractor(LoginInteractor instance) {
      LoginInteractorInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      LoginInteractorInjector.injectPreferences(instance, this.appPreferencesProvider.get());
      return instance;
   }

   private ProfileInteractor populateProfileInteractor(ProfileInteractor instance) {
      ProfileInteractorInjector.injectRepository(instance, this.profileServiceProvider.get());
      return instance;
   }

   private RegistrationInteractorImpl populateRegistrationInteractorImpl(RegistrationInteractorImpl instance) {
      // Gets the same AuthRepository instance as LoginInteractor and the presenters.
      RegistrationInteractorInjector.injectRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   private AuthRepositoryImpl populateAuthRepositoryImpl(AuthRepositoryImpl instance) {
      // The first repository injected triggers creation of the ApiService; later repositories
      // receive that cached instance.
      AuthRepositoryBinder.setApi(instance, this.apiServiceProvider.get());
      return instance;
   }

   private ParkingLocationRepositoryImpl populateParkingLocationRepositoryImpl(ParkingLocationRepositoryImpl instance) {
      // The two setter calls use independent providers, so their order has no effect on the
      // result.
      ParkingLocationRepositoryBinder.setApi(instance, this.apiServiceProvider.get());
      ParkingLocationRepositoryBinder.setPreferences(instance, this.appPreferencesProvider.get());
      return instance;
   }

   private BookingRepositoryImpl populateBookingRepositoryImpl(BookingRepositoryImpl instance) {
      BookingRepositoryBinder.setApi(instance, this.apiServiceProvider.get());
      BookingRepositoryBinder.setPreferences(instance, this.appPreferencesProvider.get());
      return instance;
   }

   private ProfileRepository populateProfileRepository(ProfileRepository instance) {
      // Same pattern as the other repositories, but through ProfileInjector: the shared ApiService
      // plus the shared preferences.
      ProfileInjector.setApi(instance, this.apiServiceProvider.get());
      ProfileInjector.setPreferences(instance, this.appPreferencesProvider.get());
      return instance;
   }

   private HistoryPresenter populateHistoryPresenter(HistoryPresenter instance) {
      // The two PresenterInjector calls set the dependencies that the presenters here receive;
      // most presenters get only these two.
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      // History also sets its own preferences field; because the provider caches, that field
      // receives the very object passed on the line two above.
      HistoryPresenterInjector.injectPreferencesRepository(instance, this.appPreferencesProvider.get());
      return instance;
   }

   private BookingPresenter populateBookingPresenter(BookingPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   private FeedbackPresenter populateFeedbackPresenter(FeedbackPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   private ChangeBookingPresenter populateChangeBookingPresenter(ChangeBookingPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   private ChangePasswordPresenter populateChangePasswordPresenter(ChangePasswordPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   private DetailedParkingInfoPresenter populateDetailedParkingInfoPresenter(DetailedParkingInfoPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   private BookingsPresenter populateBookingsPresenter(BookingsPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      // As with history, a second preferences field is filled with the same cached AppPreferences.
      BookingsPresenterInjector.injectPreferencesRepository(instance, this.appPreferencesProvider.get());
      return instance;
   }

   private SettingsPresenter populateSettingsPresenter(SettingsPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   private FilterPresenter populateFilterPresenter(FilterPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   private LaunchPresenter populateLaunchPresenter(LaunchPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   private LoginPresenter populateLoginPresenter(LoginPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   /**
    * The map presenter receives the widest set: the base pair, the preferences again through the
    * map package's own PresenterInjector (written fully qualified to avoid the clash with the
    * imported base helper), and the LocationRequest, which no other class receives.
    */
   private es.renvofen.presentation.main.map.MainPresenter populateMapPresenter(es.renvofen.presentation.main.map.MainPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      es.renvofen.presentation.main.map.PresenterInjector.setPreferencesRepository(instance, this.appPreferencesProvider.get());
      es.renvofen.presentation.main.map.PresenterInjector.setLocationRequest(instance, this.locationRequestProvider.get());
      return instance;
   }

   private MainPresenter populateMainPresenter(MainPresenter instance) {
      // Unlike the other presenters, this one gets no PresenterInjector call, so it receives only
      // preferences from this component and no auth repository.
      MainPresenterInjector.injectPreferencesRepository(instance, this.appPreferencesProvider.get());
      return instance;
   }

   private PasswordRecoveryPresenter populatePasswordRecoveryPresenter(PasswordRecoveryPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   private ProfileUserPresenter populateProfileUserPresenter(ProfileUserPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   private ProfileCarPresenter populateProfileCarPresenter(ProfileCarPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   private AddCarPresenter populateAddCarPresenter(AddCarPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   private CardListPresenter populateCardListPresenter(CardListPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   private AddCardPresenter populateAddCardPresenter(AddCardPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   private RegistrationPresenter populateRegistrationPresenter(RegistrationPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   private ContactUsPresenter populateContactUsPresenter(
         ContactUsPresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   private WelcomePresenter populateWelcomePresenter(WelcomePresenter instance) {
      PresenterInjector.injectAppPreferences(instance, this.appPreferencesProvider.get());
      PresenterInjector.injectAuthRepository(instance, this.authRepositoryProvider.get());
      return instance;
   }

   /**
    * Each overload only forwards; injecting the same object twice passes it the same cached
    * instances again, because no provider hands out a fresh value.
    */
   @Override
   public void inject(BookingInteractor bookingInteractor) {
      this.populateBookingInteractor(bookingInteractor);
   }

   @Override
   public void inject(LocationInteractor locationInteractor) {
      this.populateLocationInteractor(locationInteractor);
   }

   @Override
   public void inject(LoginInteractor loginInteractor) {
      this.populateLoginInteractor(loginInteractor);
   }

   @Override
   public void inject(ProfileInteractor profileInteractor) {
      this.populateProfileInteractor(profileInteractor);
   }

   @Override
   public void inject(RegistrationInteractorImpl registrationInteractorImpl) {
      this.populateRegistrationInteractorImpl(registrationInteractorImpl);
   }

   @Override
   public void inject(AuthRepositoryImpl authRepositoryImpl) {
      this.populateAuthRepositoryImpl(authRepositoryImpl);
   }

   @Override
   public void inject(ParkingLocationRepositoryImpl parkingLocationRepositoryImpl) {
      this.populateParkingLocationRepositoryImpl(parkingLocationRepositoryImpl);
   }

   @Override
   public void inject(BookingRepositoryImpl bookingRepositoryImpl) {
      this.populateBookingRepositoryImpl(bookingRepositoryImpl);
   }

   @Override
   public void inject(AppPreferences appPreferences) {
   }

   @Override
   public void inject(ProfileRepository profileRepository) {
      this.populateProfileRepository(profileRepository);
   }

   @Override
   public void inject(HistoryPresenter historyPresenter) {
      this.populateHistoryPresenter(historyPresenter);
   }

   @Override
   public void inject(BookingPresenter bookingPresenter) {
      this.populateBookingPresenter(bookingPresenter);
   }

   @Override
   public void inject(FeedbackPresenter feedbackPresenter) {
      this.populateFeedbackPresenter(feedbackPresenter);
   }

   @Override
   public void inject(ChangeBookingPresenter changeBookingPresenter) {
      this.populateChangeBookingPresenter(changeBookingPresenter);
   }

   @Override
   public void inject(ChangePasswordPresenter changePasswordPresenter) {
      this.populateChangePasswordPresenter(changePasswordPresenter);
   }

   @Override
   public void inject(DetailedParkingInfoPresenter detailedParkingInfoPresenter) {
      this.populateDetailedParkingInfoPresenter(detailedParkingInfoPresenter);
   }

   @Override
   public void inject(BookingsPresenter bookingsPresenter) {
      this.populateBookingsPresenter(bookingsPresenter);
   }

   @Override
   public void inject(SettingsPresenter settingsPresenter) {
      this.populateSettingsPresenter(settingsPresenter);
   }

   @Override
   public void inject(FilterPresenter filterPresenter) {
      this.populateFilterPresenter(filterPresenter);
   }

   @Override
   public void inject(LaunchPresenter launchPresenter) {
      this.populateLaunchPresenter(launchPresenter);
   }

   @Override
   public void inject(LoginPresenter loginPresenter) {
      this.populateLoginPresenter(loginPresenter);
   }

   /**
    * The fully qualified parameter selects the map-package presenter, which gets the
    * LocationRequest in addition to what the others receive.
    */
   @Override
   public void inject(es.renvofen.presentation.main.map.MainPresenter mapPresenter) {
      this.populateMapPresenter(mapPresenter);
   }

   @Override
   public void inject(MainPresenter mainPresenter) {
      this.populateMainPresenter(mainPresenter);
   }

   @Override
   public void inject(PasswordRecoveryPresenter passwordRecoveryPresenter) {
      this.populatePasswordRecoveryPresenter(passwordRecoveryPresenter);
   }

   @Override
   public void inject(ProfileUserPresenter profileUserPresenter) {
      this.populateProfileUserPresenter(profileUserPresenter);
   }

   @Override
   public void inject(ProfileCarPresenter profileCarPresenter) {
      this.populateProfileCarPresenter(profileCarPresenter);
   }

   @Override
   public void inject(AddCarPresenter addCarPresenter) {
      this.populateAddCarPresenter(addCarPresenter);
   }

   @Override
   public void inject(CardListPresenter cardListPresenter) {
      this.populateCardListPresenter(cardListPresenter);
   }

   @Override
   public void inject(AddCardPresenter addCardPresenter) {
      this.populateAddCardPresenter(addCardPresenter);
   }

   @Override
   public void inject(RegistrationPresenter registrationPresenter) {
      this.populateRegistrationPresenter(registrationPresenter);
   }

   @Override
   public void inject(WelcomePresenter welcomePresenter) {
      this.populateWelcomePresenter(welcomePresenter);
   }

   @Override
   public void inject(ContactUsPresenter contactUsPresenter) {
      this.populateContactUsPresenter(contactUsPresenter);
   }

   /**
    * Holds the one module the graph needs; appModule stores it and build hands the builder to the
    * constructor, which builds the providers from it.
    */
   public static final class Builder {
      private AppModule appModule;

      /**
       * <p>
       * <b>Build app component.</b>
       * </p>
       * *
       * 
       * @return A new instance of {@link AppComponent}
       * @throws IllegalStateException if no module has been set
       */
      public AppComponent build() {
         // A builder used without appModule fails here, before any provider exists; the message is
         // the module's canonical name followed by " must be set".
         if (this.appModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
         } else {
            return new DaggerAppComponent(this);
         }
      }

      /**
       * <p>
       * <b>Set module for this component.</b>
       * </p>
       * *
       * 
       * @param module
       *            The module for this component
       * @return this builder
       */
      public DaggerAppComponent.Builder appModule(AppModule module) {
         // Preconditions.checkNotNull throws NullPointerException on a null module, so build never
         // sees a null set this way; a second call replaces the module stored by the first.
         this.appModule = (AppModule)Preconditions.checkNotNull(module);
         return this;
      }

      /**
       * Private, so builders come only from DaggerAppComponent.builder().
       */
      private Builder() {
      }
   }
}
