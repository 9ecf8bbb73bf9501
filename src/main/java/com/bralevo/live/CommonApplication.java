/*
 * Holds the process-wide state of the app. onCreate reads the JSON configuration asset with Gson,
 * then builds the event queue, the preferences, the API factory, the navigation manager and the
 * session manager, and restores the saved login. Other code reaches these through the static
 * instance, so they are usable only after onCreate has run. A lifecycle callback tracks the
 * resumed FragmentActivity as the screen for dialogs, and startNewActivity clears it when a
 * different screen is launched. The player is made lazily and shared as a static.
 */
package com.bralevo.live;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.api.impl.LiveAPI;
import com.bralevo.live.config.Config;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.navigation.NavigationManager;
import com.bralevo.live.navigation.SessionManager;
import com.bralevo.live.newlive2.statistic.VideoStatisticController;
import com.bralevo.live.player.LivePlayer;
import com.bralevo.live.utils.LanguageManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;

public class CommonApplication extends Application {
    /**
     * Preferences key for the login: saveUserData writes it and onCreate reads it back.
     */
    private static final String KEY_LOGIN = "login";

    /**
     * Set at the start of onCreate and null before then, so getInstance and saveUserData depend on
     * the application having been created.
     */
    private static CommonApplication instance;
    private static LivePlayer player;

    private Config config;
    private EventQueue eventQueue;
    private Preferences preferences;
    private APIFactory apiFactory;
    private NavigationManager navigationManager;
    private SessionManager sessionManager;
    private final UserData userData = new UserData();
    private final LanguageManager languageManager = new LanguageManager();
    /**
     * The resumed FragmentActivity that is not finishing, used by dialogs. It is null after a
     * different screen is launched or after it is destroyed, until the next resume.
     */
    private FragmentActivity activityContext;
    private boolean loggedIn;

    /**
     * The current user's login and nickname. onCreate and setUserData write the login; the Live1
     * login answer writes the nickname.
     */
    public static class UserData {
        private String login;
        private String nickname;

        public String getLogin() {
            return login;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    public static CommonApplication getInstance() {
        return instance;
    }

    public static LivePlayer getPlayerInstance() {
        // Made on the first call with a fresh statistic controller, then reused for the rest of
        // the process.
        if (player == null) {
            player = new LivePlayer(new VideoStatisticController());
        }
        return player;
    }

    /**
     * Writes only the login; the nickname is not stored. It goes through instance, so onCreate
     * must have run.
     */
    public static void saveUserData() {
        instance.preferences.saveString(KEY_LOGIN, instance.userData.login);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // try-with-resources closes the reader whether parsing succeeds or throws.
        try (InputStreamReader reader = new InputStreamReader(getAssets().open(BuildConfig.CONFIGURATION_FILE_NAME))) {
            config = new Gson().fromJson(reader, Config.class);
        } catch (IOException e) {
            // An absent or unreadable configuration stops startup, because getConfig and
            // getServerConfig rely on config being set.
            throw new IllegalStateException("No configuration " + BuildConfig.CONFIGURATION_FILE_NAME, e);
        }
        eventQueue = new EventQueue();
        preferences = new Preferences(this);
        // Null on first run, since Preferences.getString defaults to null.
        userData.login = preferences.getString(KEY_LOGIN);
        apiFactory = new APIFactory();
        navigationManager = new NavigationManager();
        // The navigation manager is initialised with the API factory, so the factory has to be
        // built first.
        navigationManager.initialize(apiFactory);
        sessionManager = new SessionManager();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                // Finishing activities are skipped so that dialogs are not tied to a screen that
                // is going away. Any pending error is then shown on the newly tracked screen.
                if (activity instanceof FragmentActivity && !activity.isFinishing()) {
                    activityContext = (FragmentActivity) activity;
                    DialogHelper.showPendingError();
                }
            }

            @Override public void onActivityPaused(Activity activity) {
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override public void onActivityStarted(Activity activity) {
            }

            @Override public void onActivityStopped(Activity activity) {
            }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override public void onActivityDestroyed(Activity activity) {
                // Only the tracked activity clears the reference, so destroying an older screen
                // leaves a newer resumed one in place.
                if (activity == activityContext) {
                    activityContext = null;
                }
            }
        });
    }

    public void startNewActivity(Class<? extends Activity> activity, GameType gameType) {
        startNewActivity(activity, new Intent());
    }

    public void startNewActivity(Class<? extends Activity> activity, Intent intent) {
        // NEW_TASK is needed because the application, not an activity, starts the screen.
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target and finishes the
        // screens above it.
        intent.setClass(this, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // Another screen takes the front (a single-top one in front stays): what is shown from now on waits for it.
        if (!activity.isInstance(activityContext)) {
            activityContext = null;
        }
    }

    public Config getConfig() {
        return config;
    }

    public Config.ServerConfig getServerConfig() {
        return config.getServer();
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(String login, String password) {
        userData.login = login;
    }

    public EventQueue getEventQueue() {
        return eventQueue;
    }

    public APIFactory getApiFactory() {
        return apiFactory;
    }

    public LiveAPI getLiveAPI() {
        return apiFactory.getLiveAPI();
    }

    public Preferences getUserPreferences() {
        return preferences;
    }

    public NavigationManager getNavigationManager() {
        return navigationManager;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /** No screen reads the restriction: the session shuts down. */
    public void setVersionRestricted(boolean versionRestricted) {
    }

    /** The session starts with the first login that succeeds. */
    public void onLoggedIn() {
        loggedIn = true;
        // Zero means no session has started, so a later login keeps the first start time.
        if (sessionManager.getSessionTimeStartTimes() == 0) {
            sessionManager.setSessionTimeStartTimes(System.currentTimeMillis());
        }
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /** Login is refused while the location rule has not allowed it; no location check runs here. */
    public boolean getLoginAllowed() {
        return false;
    }

    public void reset() {
        // Clears only the login flag; the session start time and user data stay as they are.
        loggedIn = false;
    }

    public String getCasinoErrorText(int code) {
        String[] texts = getResources().getStringArray(R.array.casino_errors);
        // Codes outside the array fall back to the first text. With 5 texts, code 3 gives
        // texts[3], while code 7 or -1 gives texts[0].
        return code >= 0 && code < texts.length ? texts[code] : texts[0];
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public String getVideoStatisticUrl() {
        return Urls.VIDEO_STATISTIC.getUrl();
    }

    /**
     * May be null between screens, so callers must check before showing anything.
     */
    public FragmentActivity getActivityContext() {
        return activityContext;
    }
}
