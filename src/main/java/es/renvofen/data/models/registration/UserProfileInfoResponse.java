package es.renvofen.data.models.registration;

/**
 * The server's answer to a registration; nothing of it is read.
 */
public final class UserProfileInfoResponse {
}
