/*
 * Dagger Factory that supplies AuthRepository from an AppModule: get() goes through
 * proxyAuthRepository to provideAuthRepository, which calls the module and throws
 * NullPointerException if it returned null. It holds only the module, so every get() yields a new
 * AuthRepositoryImpl.
 */
package es.renvofen.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import es.renvofen.data.auth.AuthRepository;

public final class AuthRepositoryFactory implements Factory<AuthRepository> {
    private final AppModule module;

    public static AuthRepository proxyAuthRepository(AppModule instance) {
        return provideAuthRepository(instance);
    }

    public static AuthRepositoryFactory create(AppModule instance) {
        return new AuthRepositoryFactory(instance);
    }

    public static AuthRepository provideAuthRepository(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideAuthRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public AuthRepositoryFactory(AppModule module) {
        this.module = module;
    }

    public AuthRepository get() {
        return proxyAuthRepository(module);
    }
}
