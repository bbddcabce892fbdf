/*
 * Holds a new user filled through setters. Only the email can be read back; first name, last name
 * and password have setters only.
 */
package es.renvofen.data.models.registration;

/**
 * A new user as entered on the registration screen.
 */
public final class UserProfileInfo {
    private String firstName;
    private String lastName;
    private String email;
    private String password;

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
}
