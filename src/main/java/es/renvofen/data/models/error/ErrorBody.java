/*
 * Models an error reply read with Gson, where the JSON keys error, code and error_description map
 * onto the fields errors, code and errorDescription.
 */
package es.renvofen.data.models.error;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ErrorBody {
    /**
     * The strings default to empty and code to 0, so a reply that lacks a key keeps these values.
     * The setters' null checks apply only to direct calls, not to fields that Gson fills by
     * reflection.
     */
    @SerializedName("error")
    private String errors = "";
    @SerializedName("code")
    private int code;
    @SerializedName("error_description")
    private String errorDescription = "";

    public final void setErrors(String errors) {
        Intrinsics.checkParameterIsNotNull(errors, "<set-?>");
        this.errors = errors;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setErrorDescription(String errorDescription) {
        Intrinsics.checkParameterIsNotNull(errorDescription, "<set-?>");
        this.errorDescription = errorDescription;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getErrorDescription() {
        return this.errorDescription;
    }

    public final String getErrors() {
        return this.errors;
    }
}
