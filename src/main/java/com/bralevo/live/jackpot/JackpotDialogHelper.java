/*
 * Opens the jackpot dialogs: an entry dialog that leads into a web-based ceremony, a welcome
 * dialog shown once unless forced, a help page and a tutorial video. The ceremony loads a
 * configured URL in a web viewer. When a page finishes loading, it sends a wrapped message to the
 * page's JavaScript, using a method name that tells a normal offer from an offline game offer. The
 * welcome and help dialogs hand control back and forth: closing help reopens the welcome dialog
 * with forceShow set. The ceremony and tutorial entry points return without showing anything when
 * their URL is missing.
 */
package com.bralevo.live.jackpot;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.bralevo.live.Preferences;
import com.bralevo.live.R;
import com.bralevo.live.databinding.DialogJpWelcomeContentBinding;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.dialogs.DialogPresenter;
import com.bralevo.live.dialogs.VideoDialogFragment;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.Urls;
import com.bralevo.live.logic.bets.JackpotInfo;
import com.bralevo.live.proto.user.JackpotOfflineGame;
import com.bralevo.live.ui.LiveWebViewClient;
import com.bralevo.live.ui.activity.AbstractLiveActivity;
import com.bralevo.live.ui.dialogs.HelpDialogFragment;
import com.bralevo.live.ui.dialogs.JackpotDialogFragment;
import com.bralevo.live.ui.dialogs.LiveDialogFragment;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.web.WebViewerHelper;
import com.bralevo.live.webgame.JsMsgSender;

/**
 * Jackpot dialogs helper.
 */
public class JackpotDialogHelper {

    /**
     * Link that closes the viewer; it is wrapped into every message and also registered as the
     * back URL.
     */
    public static final String BACK_URL = "htcmd://close";

    public static final String ON_JACKPOT_GAME_OFFER = "onJackpotGameOffer";
    public static final String ON_JACKPOT_BROKEN_GAME_OFFER = "onJackpotBrokenGameOffer";
    public static final String JP_DIALOG_TAG = "dialog_jackpot_welcome";

    public static void showJackpotCeremony(@NonNull Context context) {
        JackpotMessageWrapper jackpotMessageWrapper = new JackpotMessageWrapper(BACK_URL);
        // Dismissing the regular ceremony resolves the jackpot through the live API.
        startJackpotCeremony(context, jackpotMessageWrapper, ON_JACKPOT_GAME_OFFER, dialog -> {
            U.app().getLiveAPI().resolveJackpot();
        });
    }

    public static void showJackpotCeremony(@NonNull JackpotOfflineGame game, @NonNull Context context, @NonNull DialogInterface.OnDismissListener dismissListener) {
        // The offline game variant wraps the game into the message and leaves the dismissal action
        // to the caller.
        JackpotMessageWrapper jackpotMessageWrapper = new JackpotMessageWrapper(BACK_URL, new JackpotOfflineGameMessage(game));
        startJackpotCeremony(context, jackpotMessageWrapper, ON_JACKPOT_BROKEN_GAME_OFFER, dismissListener);
    }

    protected static void startJackpotCeremony(@NonNull Context context, @NonNull final JackpotMessageWrapper jackpotMessageWrapper, String method, @NonNull final DialogInterface.OnDismissListener dismissListener) {
        String ceremonyUrl = Urls.JACKPOT_CEREMONY.getUrl();
        // With no ceremony URL nothing is shown and the dismiss listener never runs, so in the
        // no-argument overload the jackpot is not resolved.
        if(ceremonyUrl == null) return;
        // The close button and the system back button are both disabled, which leaves the back URL
        // as the page's way out.
        WebViewerHelper.INSTANCE.show(new WebViewerHelper.Builder(context, ceremonyUrl)
                        .setOnDismissListener(dismissListener)
                        .setHideCloseBtn(true)
                        .setSuppressBackButton(true)
                        .setCustomWebViewClient(new LiveWebViewClient(context, false) {
                            @Override
                            public void onPageFinished(WebView view, String url) {
                                // The message is sent only after the page has loaded, so the
                                // page's script is there to receive it.
                                super.onPageFinished(view, url);
                                JsMsgSender sender = new JsMsgSender(view);
                                sender.send(jackpotMessageWrapper, method, JackpotMessageWrapper.class);
                            }
                        })
                        .setBackUrls(BACK_URL)
        );


    }

    public static void showJackpotEntryDialog(@NonNull FragmentActivity activity) {
        final JackpotDialogFragment dialog = JackpotDialogFragment.newInstance(
                R.layout.dialog_jp_entry_content,
                () -> showJackpotCeremony(activity)
        );

        dialog.show(activity.getSupportFragmentManager(), "dialog_jackpot_ceremony_entry");
        // The ceremony starts from the callback passed to newInstance, and proceedDelayed is
        // called only after the dialog has been shown.
        dialog.proceedDelayed(3000);
    }

    public static void showJackpotWelcomeDialog(@StringRes int messageId, @NonNull final AbstractLiveActivity activity) {
        final JackpotDialogFragment dialog = JackpotDialogFragment.newInstance(jpEntryStub -> {
            jpEntryStub.setLayoutResource(R.layout.dialog_jp_welcome_content);
            // The inflate listener is registered before the inflate() call below, so the welcome
            // layout is bound as soon as it exists.
            jpEntryStub.setOnInflateListener((stub, inflated) -> {
                DialogJpWelcomeContentBinding bindings = DialogJpWelcomeContentBinding.bind(inflated);

                bindings.setMessage(messageId);
                bindings.setTutorialClickListener(() -> showJackpotTutorial(activity));

                bindings.setMoreInfoClickListener(() -> {
                    LiveDialogFragment dialogFragment = HelpDialogFragment.build("jackpot_section");
                    dialogFragment.setOnDismissListener(() -> showJackpotWelcomeDialogIfNeeded(activity, true));
                    // The welcome dialog is removed by its tag before help is shown, so only one
                    // of the two is on screen; help's dismiss listener then brings the welcome
                    // dialog back.
                    DialogHelper.removeByTag(activity.getSupportFragmentManager(), JP_DIALOG_TAG);
                    new DialogPresenter().show(activity.getSupportFragmentManager(), dialogFragment);
                });

            });
            jpEntryStub.inflate();
        },
                null
        );
        dialog.show(activity.getSupportFragmentManager(), JP_DIALOG_TAG);
    }

    public static void showJackpotWelcomeDialogIfNeeded(@NonNull AbstractLiveActivity activity, boolean forceShow) {
        JackpotInfo jackpotInfo = GameContext.getInstance().getJackpotInfo();
        boolean jpSupported = GameContext.getInstance().getAbstractContext().getBetManager().isJackpotSupported();
        // Nothing is shown unless the current game's bet manager supports the jackpot and the
        // jackpot is enabled.
        if(!jpSupported || !jackpotInfo.isJackpotEnabled()) return;
        Preferences preferences = U.app().getUserPreferences();

        // The flag is written after every display, so once the dialog has been shown, later
        // unforced calls skip it; forceShow bypasses the check.
        if (!preferences.getBoolean("com.bralevo.prefs.jp_welcome_shown", false) || forceShow) {
            // Always-on jackpots get their own message text.
            showJackpotWelcomeDialog(jackpotInfo.isJackpotAlwaysOn() ? R.string.jp_welcome_message_always_on : R.string.jp_welcome_message, activity);
            preferences.saveBoolean("com.bralevo.prefs.jp_welcome_shown", true);
        }
    }

    public static void showJackpotTutorial(@NonNull FragmentActivity activity) {
        Uri tutorialVideoLink = Urls.JACKPOT_TUTORIAL_VIDEO.getUri();
        if(tutorialVideoLink == null) return;
        final VideoDialogFragment dialog = VideoDialogFragment.newInstance(tutorialVideoLink);
        dialog.show(activity.getSupportFragmentManager(), "dialog_jackpot_tutorial");
    }
}
