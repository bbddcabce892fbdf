package es.renvofen.di;

import a.a.b_2;
import a.a.d_2;

import es.renvofen.data.auth.AuthRepository;

/**
 * Provider for AuthRepository; nothing is cached, so every get() returns a new AuthRepositoryImpl.
 */
public final class AuthRepositoryFactory implements b_2<AuthRepository> {
    private final AppModule module;

    public static AuthRepository proxyAuthRepository(AppModule instance) {
        return provideAuthRepository(instance);
    }

    public static AuthRepositoryFactory create(AppModule instance) {
        return new AuthRepositoryFactory(instance);
    }

    public static AuthRepository provideAuthRepository(AppModule instance) {
        // Rejects a null from the module with this message instead of injecting null.
        return d_2.a(instance.provideAuthRepository(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public AuthRepositoryFactory(AppModule module) {
        this.module = module;
    }

    // Provider entry point, delegates to get()
    @Override
    public AuthRepository a() {
        return get();
    }

    public AuthRepository get() {
        return proxyAuthRepository(module);
    }
}
