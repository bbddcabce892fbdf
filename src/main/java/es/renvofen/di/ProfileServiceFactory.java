/*
 * Dagger Factory for ProfileService. get(), proxyProfileService and provideProfileService all end
 * in AppModule.provideProfileService. The result is checked for null and returned without being
 * kept here.
 */
package es.renvofen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import es.renvofen.data.profile.api.ProfileService;

/**
 * Provider for ProfileService built by the module's provideProfileService; every get()
 * creates a new ProfileRepository.
 */
public final class ProfileServiceFactory implements Factory<ProfileService> {
    private final AppModule module;

    public static ProfileService proxyProfileService(AppModule instance) {
        return provideProfileService(instance);
    }

    public static ProfileServiceFactory create(AppModule instance) {
        return new ProfileServiceFactory(instance);
    }

    /**
     * Preconditions.checkNotNull turns a null from the module into a NullPointerException with
     * this message.
     */
    public static ProfileService provideProfileService(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideProfileService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public ProfileServiceFactory(AppModule module) {
        this.module = module;
    }

    /**
     * Asks the module again on each call rather than reusing an earlier result.
     */
    public ProfileService get() {
        return proxyProfileService(module);
    }
}
