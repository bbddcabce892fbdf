/*
 * Holds the credentials for a password-grant token request: username and password start empty, and
 * grantType defaults to "password".
 */
package es.renvofen.data.models.login;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class LoginUserRequest {
    @SerializedName("grant_type")
    private String grantType = "password";
    private String username = "";
    private String password = "";

    public final String getPassword() {
        return this.password;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getGrantType() {
        return this.grantType;
    }

    public final void setPassword(String password) {
        Intrinsics.checkParameterIsNotNull(password, "<set-?>");
        this.password = password;
    }

    public final void setUsername(String username) {
        Intrinsics.checkParameterIsNotNull(username, "<set-?>");
        this.username = username;
    }

    public final void setGrantType(String grantType) {
        Intrinsics.checkParameterIsNotNull(grantType, "<set-?>");
        this.grantType = grantType;
    }
}
