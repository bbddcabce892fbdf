/*
 * Assigns an AuthRepository straight to a RegistrationInteractorImpl's public repository field,
 * bypassing the component.
 */
package es.renvofen.registration;

import es.renvofen.data.auth.AuthRepository;

public final class RegistrationInteractorInjector {

	public static void injectRepository(RegistrationInteractorImpl interactor, AuthRepository repository) {
		interactor.repository = repository;
	}
}
