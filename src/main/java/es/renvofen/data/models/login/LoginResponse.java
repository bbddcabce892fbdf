/*
 * Models a token reply parsed with Gson, mapping the OAuth 2.0 style keys scope, refresh_token,
 * expires_in, id_token, token_type and access_token onto string fields. Each field starts empty
 * and every setter throws on null, so code reading a reply that lacks some keys gets an empty
 * string rather than null.
 */
package es.renvofen.data.models.login;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class LoginResponse {
    @SerializedName("scope")
    private String scope = "";
    @SerializedName("refresh_token")
    private String refreshToken = "";
    /**
     * expires_in is held as text. Gson reads a JSON number here as its digits, so 3600 arrives as
     * "3600" and must be parsed before any time arithmetic.
     */
    @SerializedName("expires_in")
    private String expiresIn = "";
    /**
     * The JSON key id_token lands in tokenId, not in a field named idToken, so a rename must keep
     * this annotation.
     */
    @SerializedName("id_token")
    private String tokenId = "";
    @SerializedName("token_type")
    private String tokenType = "";
    @SerializedName("access_token")
    private String accessToken = "";

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getExpiresIn() {
        return expiresIn;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final String getScope() {
        return scope;
    }

    public final String getTokenId() {
        return tokenId;
    }

    public final String getTokenType() {
        return tokenType;
    }

    public final void setAccessToken(String accessToken) {
        Intrinsics.checkParameterIsNotNull(accessToken, "<set-?>");
        this.accessToken = accessToken;
    }

    public final void setExpiresIn(String expiresIn) {
        Intrinsics.checkParameterIsNotNull(expiresIn, "<set-?>");
        this.expiresIn = expiresIn;
    }

    public final void setRefreshToken(String refreshToken) {
        Intrinsics.checkParameterIsNotNull(refreshToken, "<set-?>");
        this.refreshToken = refreshToken;
    }

    public final void setScope(String scope) {
        Intrinsics.checkParameterIsNotNull(scope, "<set-?>");
        this.scope = scope;
    }

    public final void setTokenId(String tokenId) {
        Intrinsics.checkParameterIsNotNull(tokenId, "<set-?>");
        this.tokenId = tokenId;
    }

    public final void setTokenType(String tokenType) {
        Intrinsics.checkParameterIsNotNull(tokenType, "<set-?>");
        this.tokenType = tokenType;
    }
}
