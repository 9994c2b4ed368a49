/*
 * Shows a modal Android text dialog for SetInputBox and reports the outcome through the shared
 * Database. The entered text goes into textPool, and a result variable records which button was
 * pressed. getInput returns at once and the dialog is built later on the UI thread, so the outcome
 * arrives only through that variable.
 */
package cn.zenvivik.io;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;

import cn.zenvivik.GameAppBase;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.set.SetInputBox;

/**
 * Text input dialog for SetInputBox. OK stores the text in textPool[textId] and sets the result
 * variable to 1; Cancel sets it to 2. It stays 0 while the dialog is open.
 */
public class AndroidInput extends Input {

	Activity activity;

	public AndroidInput(GameAppBase ins) {
		activity = ins;
	}

	/**
	 * Arguments in SetInputBox's order: title, OK and Cancel labels, textId, len, defaultString,
	 * result, inputType, popLen, popDefaultString. INPUTCHAR uses the pop length and text.
	 */
	@Override
	public void getInput(final String title, final String okName, final String cancelName,
			final int textId, int len, String defaultString, final short result, int inputType,
			int popLen, String popDefaultString) {
		// Both choices are made here and held in finals so that the UI-thread runnable can capture
		// them.
		final int maxLen = inputType == SetInputBox.INPUTCHAR ? popLen : len;
		final String text = inputType == SetInputBox.INPUTCHAR ? popDefaultString : defaultString;
		// Called on the GL thread; dialogs must be built on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final EditText edit = new EditText(activity);
				// 0 means no length limit.
				if (maxLen > 0) {
					// The filter is set before setText, so a default text longer than maxLen is
					// also cut.
					edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLen) });
				}
				edit.setText(text);
				// The dialog is not cancelable, so back or an outside tap cannot close it without
				// setting the result to 1 or 2.
				new AlertDialog.Builder(activity).setTitle(title).setView(edit).setCancelable(false)
						.setPositiveButton(okName, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Database.getIns().textPool[textId] = edit.getText().toString();
								Database.getIns().gVarSet(result, 1);
							}
						}).setNegativeButton(cancelName, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Cancel leaves textPool[textId] as it was.
								Database.getIns().gVarSet(result, 2);
							}
						}).show();
			}
		});
	}
}
