package com.bralevo.live;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.live.logic.GameContext;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app in Robolectric, logs in with -Dlogin and -Dpassword, and prints what the screens show. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login)).setText(System.getProperty("login", "alice"));
        ((EditText) login.findViewById(R.id.password)).setText(System.getProperty("password", "alice-pass"));
        show("Login screen", login.getWindow().getDecorView());
        login.findViewById(R.id.login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        show("Login screen after login", login.getWindow().getDecorView());
        System.out.println("State: " + GameContext.getInstance().getGameState() + ", player " + U.app().getUserData().getNickname()
                + ", balance " + Utils.formatMoneyString(GameContext.getInstance().getBalanceManager().getLobbyBalance(), true));
        for (Intent next; (next = shadowOf(U.app()).getNextStartedActivity()) != null; ) {
            View screen = Robolectric.buildActivity(loadActivity(next), next).setup().get().getWindow().getDecorView();
            shadowOf(Looper.getMainLooper()).idle();
            show(next.getComponent().getShortClassName(), screen);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends android.app.Activity> loadActivity(Intent intent) {
        try {
            return (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(String screen, View root) {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println(screen + ":" + text);
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
