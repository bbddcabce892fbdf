/*
 * Carries the current and new password for a password change, filled through setters. Nothing here
 * checks that either value is non-null or that the two differ.
 */
package es.renvofen.data.models.profile;

public final class ChangePasswordRequest {
    private String currentPassword;
    private String newPassword;

    public final String getCurrentPassword() {
        return currentPassword;
    }

    public final void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public final String getNewPassword() {
        return newPassword;
    }

    public final void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
