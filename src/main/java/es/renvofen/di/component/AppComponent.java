/*
 * Declares the application's dependency graph as one inject method per class that receives its
 * collaborators through field assignment instead of a constructor. Each overload takes an object
 * that already exists and fills its fields. DaggerAppComponent implements every overload, and App
 * builds one instance and keeps it in App.AppComponentHolder. Java picks the overload from the
 * argument's declared type at compile time, so a caller must pass a reference typed as the exact
 * class listed here. Making a new class injectable means adding an overload here and a matching
 * populate step in DaggerAppComponent.
 */
package es.renvofen.di.component;

import es.renvofen.data.auth.AuthRepositoryImpl;
import es.renvofen.data.bookings.BookingRepositoryImpl;
import es.renvofen.data.locations.ParkingLocationRepositoryImpl;
import es.renvofen.data.preferences.AppPreferences;
import es.renvofen.data.profile.api.ProfileRepository;
import es.renvofen.booking.BookingInteractor;
import es.renvofen.location.LocationInteractor;
import es.renvofen.login.LoginInteractor;
import es.renvofen.profile.ProfileInteractor;
import es.renvofen.registration.RegistrationInteractorImpl;
import es.renvofen.presentation.booking.BookingPresenter;
import es.renvofen.presentation.bookings.BookingsPresenter;
import es.renvofen.presentation.change_booking.ChangeBookingPresenter;
import es.renvofen.presentation.change_password.ChangePasswordPresenter;
import es.renvofen.presentation.contact.FeedbackPresenter;
import es.renvofen.presentation.contactus.ContactUsPresenter;
import es.renvofen.presentation.detailed_parking_info.DetailedParkingInfoPresenter;
import es.renvofen.presentation.filter.FilterPresenter;
import es.renvofen.presentation.history.HistoryPresenter;
import es.renvofen.presentation.launch.LaunchPresenter;
import es.renvofen.presentation.login.LoginPresenter;
import es.renvofen.presentation.main.MainPresenter;
import es.renvofen.presentation.password_recovery.PasswordRecoveryPresenter;
import es.renvofen.presentation.profile.car.add_car.AddCarPresenter;
import es.renvofen.presentation.profile.car.carlist.ProfileCarPresenter;
import es.renvofen.presentation.profile.card.add_card.AddCardPresenter;
import es.renvofen.presentation.profile.card.list.CardListPresenter;
import es.renvofen.presentation.profile.mvp.ProfileUserPresenter;
import es.renvofen.presentation.registration.RegistrationPresenter;
import es.renvofen.presentation.settings.SettingsPresenter;
import es.renvofen.presentation.welcome.WelcomePresenter;

public interface AppComponent {
   /**
    * Interactors come first; each is handed a repository or service from the component's cached
    * providers.
    */
   void inject(BookingInteractor bookingInteractor);

   void inject(LocationInteractor locationInteractor);

   void inject(LoginInteractor loginInteractor);

   void inject(ProfileInteractor profileInteractor);

   void inject(RegistrationInteractorImpl registrationInteractorImpl);

   /**
    * Repository implementations are themselves injected through this component, which is how they
    * obtain the shared ApiService and AppPreferences.
    */
   void inject(AuthRepositoryImpl authRepositoryImpl);

   void inject(ParkingLocationRepositoryImpl parkingLocationRepositoryImpl);

   void inject(BookingRepositoryImpl bookingRepositoryImpl);

   void inject(AppPreferences appPreferences);

   void inject(ProfileRepository profileRepository);

   /**
    * From here on, the overloads cover presenters; the implementation gives most of them the same
    * preferences and auth repository, and a few get extra bindings.
    */
   void inject(HistoryPresenter historyPresenter);

   void inject(BookingPresenter bookingPresenter);

   void inject(FeedbackPresenter feedbackPresenter);

   void inject(ChangeBookingPresenter changeBookingPresenter);

   void inject(ChangePasswordPresenter changePasswordPresenter);

   void inject(DetailedParkingInfoPresenter detailedParkingInfoPresenter);

   void inject(BookingsPresenter bookingsPresenter);

   void inject(SettingsPresenter settingsPresenter);

   void inject(FilterPresenter filterPresenter);

   void inject(LaunchPresenter launchPresenter);

   void inject(LoginPresenter loginPresenter);

   /**
    * Two classes share the simple name MainPresenter; this overload takes the one in the map
    * package, written fully qualified to tell it from the imported MainPresenter used by the next
    * overload.
    */
   void inject(es.renvofen.presentation.main.map.MainPresenter mapPresenter);

   void inject(MainPresenter mainPresenter);

   void inject(PasswordRecoveryPresenter passwordRecoveryPresenter);

   void inject(ProfileUserPresenter profileUserPresenter);

   void inject(ProfileCarPresenter profileCarPresenter);

   void inject(AddCarPresenter addCarPresenter);

   void inject(CardListPresenter cardListPresenter);

   void inject(AddCardPresenter addCardPresenter);

   void inject(RegistrationPresenter registrationPresenter);

   void inject(WelcomePresenter welcomePresenter);

   void inject(ContactUsPresenter contactUsPresenter);
}
