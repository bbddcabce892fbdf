/*
 * Holds a user's profile as read with Gson, where name, firstname, lastname, email and sub map
 * onto public String fields, plus a nested Configuration of two flags. The fields start null, and
 * each getter throws an uninitialized-property error while its field is still null, so reads are
 * valid only after parsing or after the matching setter. The setters throw on null, yet the fields
 * are public and can be assigned directly, which skips that check.
 */
package es.renvofen.data.models.login;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class UserInfoToSave {
    @SerializedName("name")
    public String userLogin;
    @SerializedName("firstname")
    public String firstName;
    @SerializedName("email")
    public String userEmail;
    @SerializedName("sub")
    public String subject;

    public final class Configuration {
        private boolean hasEnabledCar;
        private boolean hasEnabledPaymentMethod;

        public final boolean getHasEnabledCar() {
            return hasEnabledCar;
        }

        public final boolean getHasEnabledPaymentMethod() {
            return hasEnabledPaymentMethod;
        }

        public final void setHasEnabledCar(boolean hasEnabledCar) {
            this.hasEnabledCar = hasEnabledCar;
        }

        public final void setHasEnabledPaymentMethod(boolean hasEnabledPaymentMethod) {
            this.hasEnabledPaymentMethod = hasEnabledPaymentMethod;
        }
    }

    @SerializedName("lastname")
    public String lastName;
    public Configuration configuration;

    /**
     * The field is read once into a local, so the value that passes the null check is the same
     * value returned. Every other getter here follows the same pattern.
     */
    public final Configuration getConfiguration() {
        Configuration value = configuration;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configuration");
        }

        return value;
    }

    public final String getFirstName() {
        String value = firstName;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firstName");
        }

        return value;
    }

    public final String getLastName() {
        String value = lastName;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lastName");
        }

        return value;
    }

    public final String getSubject() {
        String value = subject;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subject");
        }

        return value;
    }

    public final String getUserEmail() {
        String value = userEmail;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userEmail");
        }

        return value;
    }

    public final String getUserLogin() {
        String value = userLogin;
        if (value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userLogin");
        }

        return value;
    }

    public final void setConfiguration(Configuration configuration) {
        Intrinsics.checkParameterIsNotNull(configuration, "<set-?>");
        this.configuration = configuration;
    }

    public final void setFirstName(String firstName) {
        Intrinsics.checkParameterIsNotNull(firstName, "<set-?>");
        this.firstName = firstName;
    }

    public final void setLastName(String lastName) {
        Intrinsics.checkParameterIsNotNull(lastName, "<set-?>");
        this.lastName = lastName;
    }

    public final void setSubject(String subject) {
        Intrinsics.checkParameterIsNotNull(subject, "<set-?>");
        this.subject = subject;
    }

    public final void setUserEmail(String userEmail) {
        Intrinsics.checkParameterIsNotNull(userEmail, "<set-?>");
        this.userEmail = userEmail;
    }

    public final void setUserLogin(String userLogin) {
        Intrinsics.checkParameterIsNotNull(userLogin, "<set-?>");
        this.userLogin = userLogin;
    }
}
