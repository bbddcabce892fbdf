/*
 * Static lookup tables that Moxy's delegates query by class. A view class (activity or fragment)
 * maps to a one-element list holding its presenter binder. A presenter class maps to the provider
 * of its view state. A strategy class maps to a cached instance. The static block fills the first
 * two tables once, at class initialization, through screen(); nothing in the class changes them
 * afterwards, so getViewState and getPresenterBinders read them without locking. Strategies are
 * created lazily on first request, under the class lock.
 */
package com.arellomobile.mvp;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import es.renvofen.presentation.booking.BookingActivity;
import es.renvofen.presentation.booking.BookingPresenter;
import es.renvofen.presentation.booking.BookingPresenterBinder;
import es.renvofen.presentation.booking.BookingViewStateProvider;
import es.renvofen.presentation.booking_done.BookingDoneActivity;
import es.renvofen.presentation.booking_done.BookingDonePresenter;
import es.renvofen.presentation.booking_done.BookingDonePresenterBinder;
import es.renvofen.presentation.booking_done.BookingDoneViewStateProvider;
import es.renvofen.presentation.bookings.BookingsFragment;
import es.renvofen.presentation.bookings.BookingsPresenter;
import es.renvofen.presentation.bookings.BookingsPresenterBinder;
import es.renvofen.presentation.bookings.BookingsViewStateProvider;
import es.renvofen.presentation.change_booking.ChangeBookingActivity;
import es.renvofen.presentation.change_booking.ChangeBookingPresenter;
import es.renvofen.presentation.change_booking.ChangeBookingPresenterBinder;
import es.renvofen.presentation.change_booking.ChangeBookingViewStateProvider;
import es.renvofen.presentation.change_password.ChangePasswordActivity;
import es.renvofen.presentation.change_password.ChangePasswordPresenter;
import es.renvofen.presentation.change_password.ChangePasswordPresenterBinder;
import es.renvofen.presentation.change_password.ChangePasswordViewStateProvider;
import es.renvofen.presentation.contact.FeedbackFragment;
import es.renvofen.presentation.contact.FeedbackViewStateProvider;
import es.renvofen.presentation.contactus.ContactUsFragment;
import es.renvofen.presentation.contactus.ContactUsPresenterBinder;
import es.renvofen.presentation.contactus.ContactUsViewStateProvider;
import es.renvofen.presentation.detailed_parking_info.DetailedParkingInfoActivity;
import es.renvofen.presentation.detailed_parking_info.DetailedParkingInfoPresenter;
import es.renvofen.presentation.detailed_parking_info.DetailedParkingInfoPresenterBinder;
import es.renvofen.presentation.detailed_parking_info.DetailedParkingInfoViewStateProvider;
import es.renvofen.presentation.filter.FilterActivity;
import es.renvofen.presentation.filter.FilterPresenter;
import es.renvofen.presentation.filter.FilterPresenterBinder;
import es.renvofen.presentation.filter.FilterViewStateProvider;
import es.renvofen.presentation.history.HistoryFragment;
import es.renvofen.presentation.history.HistoryPresenter;
import es.renvofen.presentation.history.HistoryPresenterBinder;
import es.renvofen.presentation.history.HistoryViewStateProvider;
import es.renvofen.presentation.launch.LaunchActivity;
import es.renvofen.presentation.launch.LaunchPresenter;
import es.renvofen.presentation.launch.LaunchPresenterBinder;
import es.renvofen.presentation.launch.LaunchViewStateProvider;
import es.renvofen.presentation.login.LoginActivity;
import es.renvofen.presentation.login.LoginPresenter;
import es.renvofen.presentation.login.LoginPresenterBinder;
import es.renvofen.presentation.login.LoginViewStateProvider;
import es.renvofen.presentation.main.MainActivity;
import es.renvofen.presentation.main.MainPresenter;
import es.renvofen.presentation.main.MainPresenterBinder;
import es.renvofen.presentation.main.MainViewStateProvider;
import es.renvofen.presentation.main.map.ParkingNetworkFragment;
import es.renvofen.presentation.main.map.ParkingNetworkPresenterBinder;
import es.renvofen.presentation.main.map.ParkingNetworkViewStateProvider;
import es.renvofen.presentation.password_recovery.PasswordRecoveryActivity;
import es.renvofen.presentation.password_recovery.PasswordRecoveryPresenter;
import es.renvofen.presentation.password_recovery.PasswordRecoveryPresenterBinder;
import es.renvofen.presentation.password_recovery.PasswordRecoveryViewStateProvider;
import es.renvofen.presentation.profile.car.add_car.AddCarActivity;
import es.renvofen.presentation.profile.car.add_car.AddCarPresenter;
import es.renvofen.presentation.profile.car.add_car.AddCarPresenterBinder;
import es.renvofen.presentation.profile.car.add_car.AddCarViewStateProvider;
import es.renvofen.presentation.profile.car.carlist.CarPresenterBinder;
import es.renvofen.presentation.profile.car.carlist.CarViewStateProvider;
import es.renvofen.presentation.profile.car.carlist.ProfileCarFragment;
import es.renvofen.presentation.profile.car.carlist.ProfileCarPresenter;
import es.renvofen.presentation.profile.card.add_card.AddCardActivity;
import es.renvofen.presentation.profile.card.add_card.AddCardPresenter;
import es.renvofen.presentation.profile.card.add_card.AddCardPresenterBinder;
import es.renvofen.presentation.profile.card.add_card.AddCardViewStateProvider;
import es.renvofen.presentation.profile.card.list.CardListFragment;
import es.renvofen.presentation.profile.card.list.CardListPresenter;
import es.renvofen.presentation.profile.card.list.CardPresenterBinder;
import es.renvofen.presentation.profile.card.list.CardViewStateProvider;
import es.renvofen.presentation.profile.mvp.ProfilePresenterBinder;
import es.renvofen.presentation.profile.mvp.ProfileUserFragment;
import es.renvofen.presentation.profile.mvp.ProfileUserPresenter;
import es.renvofen.presentation.profile.mvp.ProfileViewStateProvider;
import es.renvofen.presentation.registration.RegistrationActivity;
import es.renvofen.presentation.registration.RegistrationPresenter;
import es.renvofen.presentation.registration.RegistrationPresenterBinder;
import es.renvofen.presentation.registration.RegistrationViewStateProvider;
import es.renvofen.presentation.settings.SettingsFragment;
import es.renvofen.presentation.settings.SettingsPresenter;
import es.renvofen.presentation.settings.SettingsPresenterBinder;
import es.renvofen.presentation.settings.SettingsViewStateProvider;
import es.renvofen.presentation.welcome.WelcomeActivity;
import es.renvofen.presentation.welcome.WelcomePresenter;
import es.renvofen.presentation.welcome.WelcomePresenterBinder;
import es.renvofen.presentation.welcome.WelcomeViewStateProvider;

/**
 * The registry Moxy reads (normally generated from the annotations): each screen's presenter
 * binder, each presenter's view state, and the view command strategies.
 */
public final class MoxyReflector {
    /**
     * Keyed by view class. Each value is the immutable single-element list built in screen(). A
     * class that was never registered gives null here, not an empty list.
     */
    private static final Map<Class<?>, List<Object>> presenterBinders = new HashMap<>();
    /**
     * Keyed by presenter class, not view class. Two different MainPresenter classes (main and
     * main.map) are therefore separate keys, and both entries coexist.
     */
    private static final Map<Class<?>, ViewStateProvider> viewStateProviders = new HashMap<>();
    /**
     * Filled only by getStrategy, whose synchronized static lock guards every read and write of
     * this map.
     */
    private static final Map<Class<?>, Object> strategies = new HashMap<>();

    static {
        // Each call registers one view and one presenter. HashMap.put replaces an existing key, so
        // repeating a view or presenter class in this list silently keeps only the last
        // registration.
        screen(LaunchActivity.class, new LaunchPresenterBinder(), LaunchPresenter.class, new LaunchViewStateProvider());
        screen(LoginActivity.class, new LoginPresenterBinder(), LoginPresenter.class, new LoginViewStateProvider());
        screen(RegistrationActivity.class, new RegistrationPresenterBinder(), RegistrationPresenter.class,
                new RegistrationViewStateProvider());
        screen(PasswordRecoveryActivity.class, new PasswordRecoveryPresenterBinder(), PasswordRecoveryPresenter.class,
                new PasswordRecoveryViewStateProvider());
        screen(WelcomeActivity.class, new WelcomePresenterBinder(), WelcomePresenter.class, new WelcomeViewStateProvider());
        screen(MainActivity.class, new MainPresenterBinder(), MainPresenter.class, new MainViewStateProvider());
        // The presenter is written with its full package because main.MainPresenter is the
        // imported one, used for MainActivity just above. The two are different keys in
        // viewStateProviders.
        screen(ParkingNetworkFragment.class, new ParkingNetworkPresenterBinder(),
                es.renvofen.presentation.main.map.MainPresenter.class, new ParkingNetworkViewStateProvider());
        screen(FilterActivity.class, new FilterPresenterBinder(), FilterPresenter.class, new FilterViewStateProvider());
        screen(DetailedParkingInfoActivity.class, new DetailedParkingInfoPresenterBinder(), DetailedParkingInfoPresenter.class,
                new DetailedParkingInfoViewStateProvider());
        screen(BookingActivity.class, new BookingPresenterBinder(), BookingPresenter.class, new BookingViewStateProvider());
        screen(BookingDoneActivity.class, new BookingDonePresenterBinder(), BookingDonePresenter.class,
                new BookingDoneViewStateProvider());
        screen(ChangeBookingActivity.class, new ChangeBookingPresenterBinder(), ChangeBookingPresenter.class,
                new ChangeBookingViewStateProvider());
        // Views and binders are paired only by argument position; the binder names need not match
        // the view names. A new screen must pass the binder that belongs to its own view class.
        screen(ProfileUserFragment.class, new ProfilePresenterBinder(), ProfileUserPresenter.class,
                new ProfileViewStateProvider());
        screen(ProfileCarFragment.class, new CarPresenterBinder(), ProfileCarPresenter.class, new CarViewStateProvider());
        screen(AddCarActivity.class, new AddCarPresenterBinder(), AddCarPresenter.class, new AddCarViewStateProvider());
        screen(CardListFragment.class, new CardPresenterBinder(), CardListPresenter.class, new CardViewStateProvider());
        screen(AddCardActivity.class, new AddCardPresenterBinder(), AddCardPresenter.class, new AddCardViewStateProvider());
        screen(ChangePasswordActivity.class, new ChangePasswordPresenterBinder(), ChangePasswordPresenter.class,
                new ChangePasswordViewStateProvider());
        screen(HistoryFragment.class, new HistoryPresenterBinder(), HistoryPresenter.class, new HistoryViewStateProvider());
        screen(BookingsFragment.class, new BookingsPresenterBinder(), BookingsPresenter.class, new BookingsViewStateProvider());
        // The Feedback presenter (contact package) and the ContactUs presenter (contactus package)
        // are distinct classes, so they are distinct keys.
        screen(FeedbackFragment.class, new es.renvofen.presentation.contact.FeedbackPresenterBinder(),
                es.renvofen.presentation.contact.FeedbackPresenter.class, new FeedbackViewStateProvider());
        screen(ContactUsFragment.class, new ContactUsPresenterBinder(),
                es.renvofen.presentation.contactus.ContactUsPresenter.class, new ContactUsViewStateProvider());
        screen(SettingsFragment.class, new SettingsPresenterBinder(), SettingsPresenter.class, new SettingsViewStateProvider());
    }

    /**
     * Every member is static, so an instance carries no state of its own.
     */
    public MoxyReflector() {
    }

    /**
     * The presenter class serves only as the key for its view state provider. Nothing checks that
     * the binder's type parameter matches the view or the presenter.
     */
    private static void screen(Class<?> view, PresenterBinder<?> binder, Class<?> presenter, ViewStateProvider viewState) {
        presenterBinders.put(view, Collections.<Object>singletonList(binder));
        viewStateProviders.put(presenter, viewState);
    }

    /**
     * An unregistered presenter class gives null. Otherwise the provider is asked on every call;
     * nothing is cached here.
     */
    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider provider = viewStateProviders.get(presenterClass);
        return provider == null ? null : provider.getViewState();
    }

    /**
     * Returns the stored singleton list itself. It can't be modified, and it is null for a view
     * class that was never registered.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return presenterBinders.get(delegated);
    }

    /**
     * Synchronized so that two threads asking for the same class can't each create an instance and
     * store different ones. A null class misses the map and then fails with NullPointerException
     * at newInstance.
     */
    public static synchronized Object getStrategy(Class<?> strategyClass) {
        Object strategy = strategies.get(strategyClass);
        if (strategy == null) {
            try {
                // Needs an accessible no-argument constructor. An abstract class or interface
                // gives InstantiationException, and an inaccessible constructor gives
                // IllegalAccessException. Both are rethrown wrapped in IllegalStateException.
                strategy = strategyClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // Stored only after construction succeeded. A failed attempt caches nothing, so the
            // next call tries again.
            strategies.put(strategyClass, strategy);
        }
        return strategy;
    }
}
