/*
 * Turns a Retrofit HttpException into an ErrorAction that holds an action type and an optional
 * string resource. A 401 status yields UNAUTHORIZED_STATE with no message. Any other status is
 * resolved by parsing the error body as JSON into ErrorBody and choosing the message by its
 * numeric code.
 */
package es.renvofen.util;

import com.google.gson.Gson;

import es.renvofen.R;
import es.renvofen.data.models.error.ErrorBody;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class ErrorMapper {

	public static final ErrorMapper instance = new ErrorMapper();

	private ErrorMapper() {
	}

	public final ErrorAction toErrorAction(HttpException exception) throws IOException {
		ErrorAction action;

		if (exception.code() == 401){
			action = new ErrorAction("UNAUTHORIZED_STATE", null);
		} else {
			// string() reads and consumes the whole body, so it can be read only once; a read
			// failure throws IOException, which propagates to the caller.
			ResponseBody errorBody = exception.response().errorBody();
			// Gson returns null for a null JSON string, which is what is passed when the response
			// has no error body.
			ErrorBody body = new Gson().fromJson(errorBody != null ? errorBody.string() : null, ErrorBody.class);
			// An empty or missing body parses to null and is read as an unlisted code.
			if (body == null) {
				body = new ErrorBody();
			}
			// Any code not listed maps to error_empty.
			switch (body.getCode()) {
				case 40:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_account_is_not_confirmed);
					break;
				case 41:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_user_not_found);
					break;
				case 42:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_user_disabled);
					break;
				case 43:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_user_locked_out);
					break;
				case 44:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_empty);
					break;
				case 45:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_user_not_allowed_to_login);
					break;
				case 46:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_empty);
					break;
				case 50:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_unsupported_grant_type);
					break;
				case 51:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_email_or_password_are_incorrect);
					break;
				case 52:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_refresh_token_is_not_valid);
					break;
				case 53:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_password_update_error);
					break;
				case 1201:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_parking_not_found);
					break;
				case 1202:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_empty);
					break;
				case 1301:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_booking_not_found);
					break;
				case 1302:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_empty);
					break;
				case 1401:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_car_data_not_found);
					break;
				case 1402:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_empty);
					break;
				default:
					action = new ErrorAction("ERROR_MESSAGE", R.string.error_empty);
			}
		}

		return action;
	}

	/**
	 * Has getters only; messageResId is null only for the UNAUTHORIZED_STATE action built here, so
	 * callers must check it before using it as a resource id.
	 */
	public static final class ErrorAction {
		private String actionType;
		private Integer messageResId;

		public final String getActionType() {
			return this.actionType;
		}

		public final Integer getMessageResId() {
			return this.messageResId;
		}

		public ErrorAction(String actionType, Integer messageResId) {
			this.actionType = actionType;
			this.messageResId = messageResId;
		}
	}
}
