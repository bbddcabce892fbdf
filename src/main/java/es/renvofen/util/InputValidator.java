/*
 * Validates a list of form fields, each tagged with a rule name, and returns the fields that fail.
 * validate clears one shared static list and runs the check chosen by each tag, and each failing
 * check appends its EditText to that list. The returned list is the same object, so a later call
 * clears and refills what an earlier caller still holds.
 */
package es.renvofen.util;

import android.content.Context;
import android.util.Patterns;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.text.Regex;

public final class InputValidator {

	public static final InputValidator instance = new InputValidator();
	private static List<EditText> errors = new ArrayList<>();

	private InputValidator() {
	}

	private void checkNotEmpty(EditText editText, Context context) {
		CharSequence text = editText.getText();
		boolean notEmpty = !(text == null || text.length() == 0);
		if (!notEmpty) {
			errors.add(editText);
		}

	}

	private void checkPassword(EditText editText, Context context) {
		String matchedInput = editText.getText().toString();
		// Requires at least six characters, at least one digit and no whitespace: "abc123" passes,
		// while "abcdef" fails for lacking a digit and "abc 123" fails for the space.
		Regex pattern = new Regex("^(?=.*[A-Za-z0-9])(?=.*\\d)[A-Za-z\\d\\S]{6,}$");
		if (!pattern.matches(matchedInput)) {
			errors.add(editText);
		}
	}

	private void checkPlate(EditText editText, Context context) {

		String matchedInput = editText.getText().toString();
		// The whole text must match one alternative, such as "1234ABC" or "12-ABC-3"; no
		// alternative accepts spaces.
		Regex pattern = new Regex("^([0-9]{3,4}[a-zA-Z]{3}|[а-яА-Я]{2}[0-9]{4}[а-яА-Я]{2}|[a-zA-Z]{3}[0-9]{3,6}|[a-zA-Z]{2}[0-9]{3,4}|[a-zA-Z]{2}[0-9]{2,3}[a-zA-Z]{2,3}|[0-9]{2}[-][a-zA-Z]{3}[-][0-9]{1}|[0-9]{1}[a-zA-Z]{3}[0-9]{3}|[a-zA-Z]{1}[0-9]{3}[a-zA-Z]{3}|[a-zA-Z]{1,3}[0-9]{4}[a-zA-Z]{1,2}|[Cc][Dd][0-9]{5,6}|[а-яА-Я]{1,2}[0-9]{4}[а-яА-Я]{1,2}|[Oo][Ii][0-9]{5,6}|[Cc][Cc][0-9]{5,6})$");
		if (!pattern.matches(matchedInput)) {
			errors.add(editText);
		}
	}

	private void checkYear(EditText editText, Context context) {

		String matchedInput = editText.getText().toString();
		// Kotlin's Regex.matches tests the entire input, so only exactly four digits pass: "1998"
		// passes, while "199" and "19980" fail.
		Regex pattern = new Regex("^[0-9]{4}");
		if (!pattern.matches(matchedInput)) {
			errors.add(editText);
		}
	}

	private void checkEmail(EditText editText, Context context) {
		boolean valid = Patterns.EMAIL_ADDRESS.matcher(editText.getText().toString()).matches();
		if (!valid) {
			errors.add(editText);
		}
	}

	public final List<EditText> validate(List<? extends Pair<String, ? extends EditText>> inputFields, Context context) {
		errors.clear();
		Iterator<? extends Pair<String, ? extends EditText>> iterator = inputFields.iterator();

		while (iterator.hasNext()) {
			Pair<String, ? extends EditText> field = iterator.next();
			// A tag that is not listed is ignored, and its field is never reported.
			switch (field.getFirst()) {
				case "EMAIL":
					instance.checkNotEmpty(field.getSecond(), context);
					// Skips the format check for an empty field so that the field is not added to
					// the list twice.
					if (!errors.contains(field.getSecond())) {
						instance.checkEmail(field.getSecond(), context);
					}
					break;
				case "NUMBER":
					instance.checkPlate(field.getSecond(), context);
					break;
				case "NOT_EMPTY":
					instance.checkNotEmpty(field.getSecond(), context);
					break;
				case "YEAR":
					instance.checkYear(field.getSecond(), context);
					break;
				case "PASSWORD":
					instance.checkPassword(field.getSecond(), context);
					break;
				default:
			}
		}

		return errors;
	}
}
