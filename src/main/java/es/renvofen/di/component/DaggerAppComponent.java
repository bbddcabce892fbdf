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
import es.renvofen.presentation.booking.BookingActivity2;
import es.renvofen.presentation.bookings.BookingsPresenter;
import es.renvofen.presentation.bookings.BookingsPresenterHelper;
import es.renvofen.presentation.change_booking.ChangeBookingPresenter;
import es.renvofen.presentation.change_password.ChangePasswordPresenter;
import es.renvofen.presentation.contact.ContactUsPresenter;
import es.renvofen.presentation.detailed_parking_info.DetailedParkingInfoPresenter;
import es.renvofen.presentation.details.DetailsPresenter;
import es.renvofen.presentation.filter.FilterActivity2;
import es.renvofen.presentation.history.HistoryInteractorBinder;
import es.renvofen.presentation.history.HistoryPresenter;
import es.renvofen.presentation.launch.LaunchPresenter;
import es.renvofen.presentation.login.LoginActivity2;
import es.renvofen.presentation.main.MainPresenter;
import es.renvofen.presentation.main.MainPresenterInjector;
import es.renvofen.presentation.main.map.MapPresenter;
import es.renvofen.presentation.main.map.MapPresenterInjector;
import es.renvofen.presentation.password_recovery.PasswordRecoveryPresenter;
import es.renvofen.presentation.profile.car.add_car.AddCarPresenter;
import es.renvofen.presentation.profile.car.carlist.ProfileCarPresenter;
import es.renvofen.presentation.profile.card.add_card.AddCardPresenter;
import es.renvofen.presentation.profile.card.list.CardListPresenter;
import es.renvofen.presentation.profile.mvp.ProfileUserPresenter;
import es.renvofen.presentation.registration.RegistrationPresenter;
import es.renvofen.presentation.settings.SettingsPresenter;
import es.renvofen.presentation.welcome.WelcomePresenter;

import javax.a.a_2;

/**
 * Dependency graph for the app; every provider is built once per component and wrapped so that
 * each dependency is shared as a single instance.
 */
public final class DaggerAppComponent implements AppComponent {
   private a_2<AppPreferences> sessionRepositoryProvider;
   private a_2<AuthRepository> accountRepositoryProvider;
   private a_2<LocationRequest> locationRequestProvider;
   private a_2<ProfileService> vehicleRepositoryProvider;
   private a_2<BookingRepository> bookingRepositoryProvider;
   private a_2<ParkingLocationRepository> parkingRepositoryProvider;
   private a_2<ApiService> apiClientProvider;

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
      this.sessionRepositoryProvider = a.a.a_2.a(PreferencesFactory.create(builder.appModule));
      this.accountRepositoryProvider = a.a.a_2.a(AuthRepositoryFactory.create(builder.appModule));
      this.locationRequestProvider = a.a.a_2.a(LocationRequestFactory.create(builder.appModule));
      this.vehicleRepositoryProvider = a.a.a_2.a(ReservationRepositoryFactory.create(builder.appModule));
      this.bookingRepositoryProvider = a.a.a_2.a(ParkingRepositoryFactory.create(builder.appModule));
      this.parkingRepositoryProvider = a.a.a_2.a(LocationRepositoryFactory.create(builder.appModule));
      this.apiClientProvider = a.a.a_2.a(ApiFactory.create(builder.appModule));
   }

   /**
    * Each populate method sets fields on an existing instance and returns it, so the caller keeps
    * ownership of the object.
    */
   private BookingInteractor populateBookingInteractor(BookingInteractor instance) {
      BookingInteractorInjector.injectRepository(instance, (BookingRepository)this.bookingRepositoryProvider.a());
      return instance;
   }

   private LocationInteractor populateLocationInteractor(LocationInteractor instance) {
      LocationInteractorInjector.injectRepository(instance, (ParkingLocationRepository)this.parkingRepositoryProvider.a());
      return instance;
   }

   private LoginInteractor populateLoginInteractor(LoginInteractor instance) {
      LoginInteractorInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      LoginInteractorInjector.injectPreferences(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      return instance;
   }

   private ProfileInteractor populateProfileInteractor(ProfileInteractor instance) {
      ProfileInteractorInjector.injectRepository(instance, (ProfileService)this.vehicleRepositoryProvider.a());
      return instance;
   }

   private RegistrationInteractorImpl populateRegistrationInteractorImpl(RegistrationInteractorImpl instance) {
      RegistrationInteractorInjector.injectRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private AuthRepositoryImpl populateAuthRepositoryImpl(AuthRepositoryImpl instance) {
      AuthRepositoryBinder.setApi(instance, (ApiService)this.apiClientProvider.a());
      return instance;
   }

   private ParkingLocationRepositoryImpl populateParkingLocationRepositoryImpl(ParkingLocationRepositoryImpl instance) {
      ParkingLocationRepositoryBinder.setApi(instance, (ApiService)this.apiClientProvider.a());
      ParkingLocationRepositoryBinder.setPreferences(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      return instance;
   }

   private BookingRepositoryImpl populateBookingRepositoryImpl(BookingRepositoryImpl instance) {
      BookingRepositoryBinder.setApi(instance, (ApiService)this.apiClientProvider.a());
      BookingRepositoryBinder.setPreferences(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      return instance;
   }

   private ProfileRepository populateProfileRepository(ProfileRepository instance) {
      ProfileInjector.setApi(instance, (ApiService)this.apiClientProvider.a());
      ProfileInjector.setPreferences(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      return instance;
   }

   /**
    * Presenters here receive the shared preferences and auth repository first, then any
    * screen-specific dependency.
    */
   private HistoryPresenter populateHistoryPresenter(HistoryPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      // The same preferences instance is passed a second time, this time through the history
      // binder.
      HistoryInteractorBinder.setInteractor(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      return instance;
   }

   private BookingActivity2 populateBookingActivity2(BookingActivity2 instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private ContactUsPresenter populateContactUsPresenter(ContactUsPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private ChangeBookingPresenter populateChangeBookingPresenter(ChangeBookingPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private ChangePasswordPresenter populateChangePasswordPresenter(ChangePasswordPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private DetailsPresenter populateDetailsPresenter(DetailsPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private DetailedParkingInfoPresenter populateDetailedParkingInfoPresenter(DetailedParkingInfoPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private BookingsPresenter populateBookingsPresenter(BookingsPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      BookingsPresenterHelper.injectRepository(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      return instance;
   }

   private SettingsPresenter populateSettingsPresenter(SettingsPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private FilterActivity2 populateFilterActivity2(FilterActivity2 instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private LaunchPresenter populateLaunchPresenter(LaunchPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private LoginActivity2 populateLoginActivity2(LoginActivity2 instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private MapPresenter populateMapPresenter(MapPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      MapPresenterInjector.setDataSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      // The map presenter is the only one here that receives the location request.
      MapPresenterInjector.setLocationRequest(instance, (LocationRequest)this.locationRequestProvider.a());
      return instance;
   }

   private MainPresenter populateMainPresenter(MainPresenter instance) {
      // Unlike the other presenters, the main presenter gets only the preferences, not the auth
      // repository.
      MainPresenterInjector.injectPreferencesRepository(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      return instance;
   }

   private PasswordRecoveryPresenter populatePasswordRecoveryPresenter(PasswordRecoveryPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private ProfileUserPresenter populateProfileUserPresenter(ProfileUserPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private ProfileCarPresenter populateProfileCarPresenter(ProfileCarPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private AddCarPresenter populateAddCarPresenter(AddCarPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private CardListPresenter populateCardListPresenter(CardListPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private AddCardPresenter populateAddCardPresenter(AddCardPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private RegistrationPresenter populateRegistrationPresenter(RegistrationPresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   private WelcomePresenter populateWelcomePresenter(WelcomePresenter instance) {
      PresenterInjector.injectLocalSource(instance, (AppPreferences)this.sessionRepositoryProvider.a());
      PresenterInjector.injectAuthRepository(instance, (AuthRepository)this.accountRepositoryProvider.a());
      return instance;
   }

   @Override
   public void injectBookingInteractor(BookingInteractor bookingInteractor) {
      this.populateBookingInteractor(bookingInteractor);
   }

   @Override
   public void injectLocationInteractor(LocationInteractor locationInteractor) {
      this.populateLocationInteractor(locationInteractor);
   }

   @Override
   public void injectLoginInteractor(LoginInteractor loginInteractor) {
      this.populateLoginInteractor(loginInteractor);
   }

   @Override
   public void injectProfileInteractor(ProfileInteractor profileInteractor) {
      this.populateProfileInteractor(profileInteractor);
   }

   @Override
   public void injectRegistrationInteractorImpl(RegistrationInteractorImpl registrationInteractorImpl) {
      this.populateRegistrationInteractorImpl(registrationInteractorImpl);
   }

   @Override
   public void injectAuthRepositoryImpl(AuthRepositoryImpl authRepositoryImpl) {
      this.populateAuthRepositoryImpl(authRepositoryImpl);
   }

   @Override
   public void injectParkingLocationRepositoryImpl(ParkingLocationRepositoryImpl parkingLocationRepositoryImpl) {
      this.populateParkingLocationRepositoryImpl(parkingLocationRepositoryImpl);
   }

   @Override
   public void injectBookingRepositoryImpl(BookingRepositoryImpl bookingRepositoryImpl) {
      this.populateBookingRepositoryImpl(bookingRepositoryImpl);
   }

   /**
    * Intentionally does nothing; the preferences object receives no injected fields.
    */
   @Override
   public void injectAppPreferences(AppPreferences appPreferences) {
   }

   @Override
   public void injectProfileRepository(ProfileRepository profileRepository) {
      this.populateProfileRepository(profileRepository);
   }

   @Override
   public void injectHistoryPresenter(HistoryPresenter historyPresenter) {
      this.populateHistoryPresenter(historyPresenter);
   }

   @Override
   public void injectBookingActivity2(BookingActivity2 bookingActivity2) {
      this.populateBookingActivity2(bookingActivity2);
   }

   @Override
   public void injectContactUsPresenter(ContactUsPresenter contactUsPresenter) {
      this.populateContactUsPresenter(contactUsPresenter);
   }

   @Override
   public void injectChangeBookingPresenter(ChangeBookingPresenter changeBookingPresenter) {
      this.populateChangeBookingPresenter(changeBookingPresenter);
   }

   @Override
   public void injectChangePasswordPresenter(ChangePasswordPresenter changePasswordPresenter) {
      this.populateChangePasswordPresenter(changePasswordPresenter);
   }

   @Override
   public void injectDetailsPresenter(DetailsPresenter detailsPresenter) {
      this.populateDetailsPresenter(detailsPresenter);
   }

   @Override
   public void injectDetailedParkingInfoPresenter(DetailedParkingInfoPresenter detailedParkingInfoPresenter) {
      this.populateDetailedParkingInfoPresenter(detailedParkingInfoPresenter);
   }

   @Override
   public void injectBookingsPresenter(BookingsPresenter bookingsPresenter) {
      this.populateBookingsPresenter(bookingsPresenter);
   }

   @Override
   public void injectSettingsPresenter(SettingsPresenter settingsPresenter) {
      this.populateSettingsPresenter(settingsPresenter);
   }

   @Override
   public void injectFilterActivity2(FilterActivity2 filterActivity2) {
      this.populateFilterActivity2(filterActivity2);
   }

   @Override
   public void injectLaunchPresenter(LaunchPresenter launchPresenter) {
      this.populateLaunchPresenter(launchPresenter);
   }

   @Override
   public void injectLoginActivity2(LoginActivity2 loginActivity2) {
      this.populateLoginActivity2(loginActivity2);
   }

   @Override
   public void injectMapPresenter(MapPresenter mapPresenter) {
      this.populateMapPresenter(mapPresenter);
   }

   @Override
   public void injectMainPresenter(MainPresenter mainPresenter) {
      this.populateMainPresenter(mainPresenter);
   }

   @Override
   public void injectPasswordRecoveryPresenter(PasswordRecoveryPresenter passwordRecoveryPresenter) {
      this.populatePasswordRecoveryPresenter(passwordRecoveryPresenter);
   }

   @Override
   public void injectProfileUserPresenter(ProfileUserPresenter profileUserPresenter) {
      this.populateProfileUserPresenter(profileUserPresenter);
   }

   @Override
   public void injectProfileCarPresenter(ProfileCarPresenter profileCarPresenter) {
      this.populateProfileCarPresenter(profileCarPresenter);
   }

   @Override
   public void injectAddCarPresenter(AddCarPresenter addCarPresenter) {
      this.populateAddCarPresenter(addCarPresenter);
   }

   @Override
   public void injectCardListPresenter(CardListPresenter cardListPresenter) {
      this.populateCardListPresenter(cardListPresenter);
   }

   @Override
   public void injectAddCardPresenter(AddCardPresenter addCardPresenter) {
      this.populateAddCardPresenter(addCardPresenter);
   }

   @Override
   public void injectRegistrationPresenter(RegistrationPresenter registrationPresenter) {
      this.populateRegistrationPresenter(registrationPresenter);
   }

   @Override
   public void injectWelcomePresenter(WelcomePresenter welcomePresenter) {
      this.populateWelcomePresenter(welcomePresenter);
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
         this.appModule = (AppModule)a.a.d_2.a(module);
         return this;
      }

      private Builder() {
      }
   }
}
