/*
 * Collects a contact form's name, email, phone and message as mutable text fields that start empty
 * and are filled one at a time through the setters.
 */
package es.renvofen.data.models.contact_us;

import kotlin.jvm.internal.Intrinsics;

public final class ContactInfo {
    /**
     * Each field starts as an empty string rather than null, and every setter throws on null, so
     * the getters never return null.
     */
    private String name = "";
    private String email = "";
    private String phone = "";
    private String message = "";

    public final String getEmail() {
        return email;
    }

    public final String getMessage() {
        return message;
    }

    public final String getPhone() {
        return phone;
    }

    public final String getName() {
        return name;
    }

    public final void setEmail(String email) {
        Intrinsics.checkParameterIsNotNull(email, "<set-?>");
        this.email = email;
    }

    public final void setMessage(String message) {
        Intrinsics.checkParameterIsNotNull(message, "<set-?>");
        this.message = message;
    }

    public final void setPhone(String phone) {
        Intrinsics.checkParameterIsNotNull(phone, "<set-?>");
        this.phone = phone;
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }
}
