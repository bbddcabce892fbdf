/*
 * Assigns a ProfileService straight to an interactor's public repository field, bypassing the
 * component.
 */
package es.renvofen.profile;

import es.renvofen.data.profile.api.ProfileService;

public final class ProfileInteractorInjector {

	public static void injectRepository(ProfileInteractor interactor, ProfileService repository) {
		interactor.repository = repository;
	}
}
