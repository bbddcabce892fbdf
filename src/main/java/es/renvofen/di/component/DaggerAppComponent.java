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
import es.renvofen.di.ParkingRepositoryFactory;
import es.renvofen.di.PreferencesFactory;
import es.renvofen.di.ReservationRepositoryFactory;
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
import es.renvofen.presentation.bookings.BookingsPresenterHelper;
import es.renvofen.presentation.change_booking.ChangeBookingPresenter;
import es.renvofen.presentation.change_password.ChangePasswordPresenter;
import es.renvofen.presentation.contact.ContactUsPresenter;
import es.renvofen.presentation.detailed_parking_info.DetailedParkingInfoPresenter;
import es.renvofen.presentation.filter.FilterPresenter;
import es.renvofen.presentation.history.HistoryInteractorBinder;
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

/**
 * Dependency graph for the app; every provider is built once per component and wrapped so that
 * each dependency is shared as a single instance.
 */
public final class DaggerAppComponent implements AppComponent {
   private Provider<AppPreferences> sessionRepositoryProvider;
   private Provider<AuthRepository> accountRepositoryProvider;
   private Provider<LocationRequest> locationRequestProvider;
   private Provider<ProfileService> vehicleRepositoryProvider;
   private Provider<BookingRepository> bookingRepositoryProvider;
   private Provider<ParkingLocationRepository> parkingRepositoryProvider;
   private Provider<ApiService> apiClientProvider;

   private DaggerAppComponent(DaggerAppComponent.Builder builder) {
      this.initialize(builder);
   }

   public static DaggerAppComponent.Builder builder() {
      return new DaggerAppComponent.Builder();
   }

   /**
    * Each factory reads from the same module, and wrapping in the caching provider makes every
    * later lookup return the same object.
    */
   private void initialize(DaggerAppComponent.Builder builder) {
      this.sessionRepositoryProvider = DoubleCheck.provider(PreferencesFactory.create(builder.appModule));
      this.accountRepositoryProvider = DoubleCheck.provider(AuthRepositoryFactory.create(builder.appModule));
      this.locationRequestProvider = DoubleCheck.provider(LocationRequestFactory.create(builder.appModule));
      this.vehicleRepositoryProvider = DoubleCheck.provider(ReservationRepositoryFactory.create(builder.appModule));
      this.bookingRepositoryProvider = DoubleCheck.provider(ParkingRepositoryFactory.create(builder.appModule));
      this.parkingRepositoryProvider = DoubleCheck.provider(LocationRepositoryFactory.create(builder.appModule));
      this.apiClientProvider = DoubleCheck.provider(ApiFactory.create(builder.appModule));
   }

   /**
    * Each populate method sets fields on an existing instance and returns it, so the caller keeps
    * ownership of the object.
    */
   private BookingInteractor populateBookingInteractor(BookingInteractor instance) {
      BookingInteractorInjector.injectRepository(instance, (BookingRepository)this.bookingRepositoryProvider.get());
      return instance;
   }

   private LocationInteractor populateLocationInteractor(LocationInteractor instance) {
      LocationInteractorInjector.injectRepository(instance, (ParkingLocationRepository)this.parkingRepositoryProvider.get());
      return instance;
   }

   private LoginInteractor populateLoginInteractor(LoginInteractor instance) {
      LoginInteractorInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      LoginInteractorInjector.injectPreferences(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      return instance;
   }

   private ProfileInteractor populateProfileInteractor(ProfileInteractor instance) {
      ProfileInteractorInjector.injectRepository(instance, (ProfileService)this.vehicleRepositoryProvider.get());
      return instance;
   }

   private RegistrationInteractorImpl populateRegistrationInteractorImpl(RegistrationInteractorImpl instance) {
      RegistrationInteractorInjector.injectRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private AuthRepositoryImpl populateAuthRepositoryImpl(AuthRepositoryImpl instance) {
      AuthRepositoryBinder.setApi(instance, (ApiService)this.apiClientProvider.get());
      return instance;
   }

   private ParkingLocationRepositoryImpl populateParkingLocationRepositoryImpl(ParkingLocationRepositoryImpl instance) {
      ParkingLocationRepositoryBinder.setApi(instance, (ApiService)this.apiClientProvider.get());
      ParkingLocationRepositoryBinder.setPreferences(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      return instance;
   }

   private BookingRepositoryImpl populateBookingRepositoryImpl(BookingRepositoryImpl instance) {
      BookingRepositoryBinder.setApi(instance, (ApiService)this.apiClientProvider.get());
      BookingRepositoryBinder.setPreferences(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      return instance;
   }

   private ProfileRepository populateProfileRepository(ProfileRepository instance) {
      ProfileInjector.setApi(instance, (ApiService)this.apiClientProvider.get());
      ProfileInjector.setPreferences(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      return instance;
   }

   /**
    * Presenters here receive the shared preferences and auth repository first, then any
    * screen-specific dependency.
    */
   private HistoryPresenter populateHistoryPresenter(HistoryPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      // The same preferences instance is passed a second time, this time through the history
      // binder.
      HistoryInteractorBinder.setInteractor(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      return instance;
   }

   private BookingPresenter populateBookingActivity2(BookingPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private ContactUsPresenter populateContactUsPresenter(ContactUsPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private ChangeBookingPresenter populateChangeBookingPresenter(ChangeBookingPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private ChangePasswordPresenter populateChangePasswordPresenter(ChangePasswordPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private DetailedParkingInfoPresenter populateDetailedParkingInfoPresenter(DetailedParkingInfoPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private BookingsPresenter populateBookingsPresenter(BookingsPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      BookingsPresenterHelper.injectRepository(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      return instance;
   }

   private SettingsPresenter populateSettingsPresenter(SettingsPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private FilterPresenter populateFilterActivity2(FilterPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private LaunchPresenter populateLaunchPresenter(LaunchPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private LoginPresenter populateLoginActivity2(LoginPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private es.renvofen.presentation.main.map.MainPresenter populateMapPresenter(es.renvofen.presentation.main.map.MainPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      es.renvofen.presentation.main.map.PresenterInjector.setDataSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      // The map presenter is the only one here that receives the location request.
      es.renvofen.presentation.main.map.PresenterInjector.setLocationRequest(instance, (LocationRequest)this.locationRequestProvider.get());
      return instance;
   }

   private MainPresenter populateMainPresenter(MainPresenter instance) {
      // Unlike the other presenters, the main presenter gets only the preferences, not the auth
      // repository.
      MainPresenterInjector.injectPreferencesRepository(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      return instance;
   }

   private PasswordRecoveryPresenter populatePasswordRecoveryPresenter(PasswordRecoveryPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private ProfileUserPresenter populateProfileUserPresenter(ProfileUserPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private ProfileCarPresenter populateProfileCarPresenter(ProfileCarPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private AddCarPresenter populateAddCarPresenter(AddCarPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private CardListPresenter populateCardListPresenter(CardListPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private AddCardPresenter populateAddCardPresenter(AddCardPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private RegistrationPresenter populateRegistrationPresenter(RegistrationPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private es.renvofen.presentation.contactus.ContactUsPresenter populateContactUsPresenter(
         es.renvofen.presentation.contactus.ContactUsPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

   private WelcomePresenter populateWelcomePresenter(WelcomePresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.get());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.get());
      return instance;
   }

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

   /**
    * Intentionally does nothing; the preferences object receives no injected fields.
    */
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
      this.populateBookingActivity2(bookingPresenter);
   }

   @Override
   public void inject(ContactUsPresenter contactUsPresenter) {
      this.populateContactUsPresenter(contactUsPresenter);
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
      this.populateFilterActivity2(filterPresenter);
   }

   @Override
   public void inject(LaunchPresenter launchPresenter) {
      this.populateLaunchPresenter(launchPresenter);
   }

   @Override
   public void inject(LoginPresenter loginPresenter) {
      this.populateLoginActivity2(loginPresenter);
   }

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
   public void inject(es.renvofen.presentation.contactus.ContactUsPresenter contactUsPresenter) {
      this.populateContactUsPresenter(contactUsPresenter);
   }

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
         // Building without a module fails fast, since every provider in the graph is created from
         // it.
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
         // A null module is rejected when it is set, before build is reached.
         this.appModule = (AppModule)Preconditions.checkNotNull(module);
         return this;
      }

      private Builder() {
      }
   }
}
