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
import es.renvofen.presentation.booking.BookingActivity2;
import es.renvofen.presentation.bookings.BookingsPresenter;
import es.renvofen.presentation.change_booking.ChangeBookingPresenter;
import es.renvofen.presentation.change_password.ChangePasswordPresenter;
import es.renvofen.presentation.contact.ContactUsPresenter;
import es.renvofen.presentation.detailed_parking_info.DetailedParkingInfoPresenter;
import es.renvofen.presentation.details.DetailsPresenter;
import es.renvofen.presentation.filter.FilterActivity2;
import es.renvofen.presentation.history.HistoryPresenter;
import es.renvofen.presentation.launch.LaunchPresenter;
import es.renvofen.presentation.login.LoginActivity2;
import es.renvofen.presentation.main.MainPresenter;
import es.renvofen.presentation.main.map.MapPresenter;
import es.renvofen.presentation.password_recovery.PasswordRecoveryPresenter;
import es.renvofen.presentation.profile.car.add_car.AddCarPresenter;
import es.renvofen.presentation.profile.car.carlist.ProfileCarPresenter;
import es.renvofen.presentation.profile.card.add_card.AddCardPresenter;
import es.renvofen.presentation.profile.card.list.CardListPresenter;
import es.renvofen.presentation.profile.mvp.ProfileUserPresenter;
import es.renvofen.presentation.registration.RegistrationPresenter;
import es.renvofen.presentation.settings.SettingsPresenter;
import es.renvofen.presentation.welcome.WelcomePresenter;

/**
 * Members-injection entry points; each method fills the injectable fields of an already
 * constructed object of its type.
 */
public interface AppComponent {
   void injectBookingInteractor(BookingInteractor bookingInteractor);

   void injectLocationInteractor(LocationInteractor locationInteractor);

   void injectLoginInteractor(LoginInteractor loginInteractor);

   void injectProfileInteractor(ProfileInteractor profileInteractor);

   void injectRegistrationInteractorImpl(RegistrationInteractorImpl registrationInteractorImpl);

   void injectAuthRepositoryImpl(AuthRepositoryImpl authRepositoryImpl);

   void injectParkingLocationRepositoryImpl(ParkingLocationRepositoryImpl parkingLocationRepositoryImpl);

   void injectBookingRepositoryImpl(BookingRepositoryImpl bookingRepositoryImpl);

   /**
    * Implemented with an empty body, so calling it leaves the passed preferences untouched.
    */
   void injectAppPreferences(AppPreferences appPreferences);

   void injectProfileRepository(ProfileRepository profileRepository);

   void injectHistoryPresenter(HistoryPresenter historyPresenter);

   void injectBookingActivity2(BookingActivity2 bookingActivity2);

   void injectContactUsPresenter(ContactUsPresenter contactUsPresenter);

   void injectChangeBookingPresenter(ChangeBookingPresenter changeBookingPresenter);

   void injectChangePasswordPresenter(ChangePasswordPresenter changePasswordPresenter);

   void injectDetailsPresenter(DetailsPresenter detailsPresenter);

   void injectDetailedParkingInfoPresenter(DetailedParkingInfoPresenter detailedParkingInfoPresenter);

   void injectBookingsPresenter(BookingsPresenter bookingsPresenter);

   void injectSettingsPresenter(SettingsPresenter settingsPresenter);

   void injectFilterActivity2(FilterActivity2 filterActivity2);

   void injectLaunchPresenter(LaunchPresenter launchPresenter);

   void injectLoginActivity2(LoginActivity2 loginActivity2);

   void injectMapPresenter(MapPresenter mapPresenter);

   void injectMainPresenter(MainPresenter mainPresenter);

   void injectPasswordRecoveryPresenter(PasswordRecoveryPresenter passwordRecoveryPresenter);

   void injectProfileUserPresenter(ProfileUserPresenter profileUserPresenter);

   void injectProfileCarPresenter(ProfileCarPresenter profileCarPresenter);

   void injectAddCarPresenter(AddCarPresenter addCarPresenter);

   void injectCardListPresenter(CardListPresenter cardListPresenter);

   void injectAddCardPresenter(AddCardPresenter addCardPresenter);

   void injectRegistrationPresenter(RegistrationPresenter registrationPresenter);

   void injectWelcomePresenter(WelcomePresenter welcomePresenter);
}
