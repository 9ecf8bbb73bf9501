/*
 * Sends the typed login and password to the session manager on either button and shows the outcome
 * through events: error strings, a location block and hiding the progress dialog. The listener is
 * added at the end of onCreate, after the error view exists, and removed in onDestroy.
 */
package com.bralevo.live.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.utils.U;

/** The start screen: login and password, a login button and an Oxy login button; shows login errors. */
public class LoginActivity extends FragmentActivity {
    private TextView error;

    private final EventQueue.EventListener listener = new EventQueue.EventListener() {
        @Override public <T> void onEvent(Event<T> event, T data) {
            // An attempt shows its first error: a failed connection's shutdown adds a second one.
            if (event.getType() == Event.EventType.DIALOG_ERROR_SHOW_STRING && error.length() == 0) {
                error.setText(Event.EVENT_DIALOG_ERROR_SHOW_STRING.getValue(data));
            } else if (event.getType() == Event.EventType.DIALOG_PROGRESS_HIDE) {
                DialogHelper.hideProgressDialog();
            } else if (event.getType() == Event.EventType.LOGIN_DISABLED_BY_LOCATION) {
                // The location message replaces any text, even an earlier error.
                error.setText(R.string.login_disabled_by_location);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        error = findViewById(R.id.login_error);
        EditText login = findViewById(R.id.login);
        EditText password = findViewById(R.id.password);
        // The login is prefilled from the saved user data; the password is not.
        login.setText(U.app().getUserData().getLogin());
        findViewById(R.id.login_button).setOnClickListener(v -> {
            // Clearing the error lets the next attempt's first error show, since the listener
            // skips errors while text is present.
            error.setText(null);
            U.app().getSessionManager().login(login.getText().toString(), password.getText().toString(), false);
        });
        findViewById(R.id.oxy_login_button).setOnClickListener(v -> {
            error.setText(null);
            // Same as the first button except that true is passed as the last argument.
            U.app().getSessionManager().login(login.getText().toString(), password.getText().toString(), true);
        });
        U.eventQueue().addListener(listener);
    }

    @Override
    protected void onDestroy() {
        U.eventQueue().removeListener(listener);
        super.onDestroy();
    }
}
