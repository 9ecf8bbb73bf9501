/*
 * Drives the lobby screen under Robolectric after a real login as alice, checking the rows,
 * filters, limits, seat choice and the game launch URL the lobby builds. Before each test, setUp
 * logs in through LoginActivity and builds LobbyActivity from the intent that login started, so
 * the tables come from the game server. Helpers lay the list out at a fixed size, find rows by
 * table name, and read the URL from the WebgameActivity intent that a join starts. Work posted to
 * the main looper runs only when a test idles it, so each action is followed by idle() before any
 * assertion.
 */
package com.bralevo.live.lobby;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bralevo.live.ConfigurationManager;
import com.bralevo.live.R;
import com.bralevo.live.databinding.LobbyTableSelectSeatBinding;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.webgame.WebgameActivity;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.navigation.GameJoinRequestHandler;
import com.bralevo.live.server.GameServer;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.utils.U;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lobby after logging in as alice against the game-server stand-in (J2 to J5). */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    /**
     * Rebuilt for each test in setUp; every helper that reads views goes through it.
     */
    private LobbyActivity lobby;

    @Before
    public void setUp() {
        // GameContext is a singleton kept across tests, so its state is cleared first; otherwise a
        // state left by an earlier test would already be set when the login runs.
        GameContext.getInstance().setGameState(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login)).setText("alice");
        ((EditText) login.findViewById(R.id.password)).setText("alice-pass");
        // The login runs through the main looper, so idling lets it finish and start the lobby
        // before that intent is looked up.
        login.findViewById(R.id.login_button).performClick();
        idle();
        // Builds the lobby from the intent the login started, so any extras the login put on it
        // reach the activity; started() throws if the login never opened the lobby.
        lobby = Robolectric.buildActivity(LobbyActivity.class, started(LobbyActivity.class)).setup().get();
        // Idles again so the table list and other data posted while the lobby was being created
        // are bound before a test reads them.
        idle();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper that are due now, including any they post;
        // delayed tasks wait until the looper clock reaches them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Class<?> activity) {
        // Pops started intents in order and discards each one that is not for the wanted activity.
        // A match therefore consumes itself and every earlier intent, and a second call for the
        // same activity needs a second start.
        for (Intent next; (next = shadowOf(U.app()).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(activity.getName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + activity);
    }

    private ViewGroup list() {
        View list = lobby.findViewById(R.id.list);
        // The list is a RecyclerView, which creates rows only for the space it is laid out in.
        // Measuring it at exactly 1080 by 20000 pixels gives room for every row, so
        // getChildCount() can be read as the number of tables shown.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return (ViewGroup) list;
    }

    /**
     * Lays the list out again and returns the first row whose table_name matches exactly. Tests
     * call it again after each change rather than keep a row, because rows can be rebound or
     * replaced.
     */
    private ViewGroup row(String name) {
        ViewGroup list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.table_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String launchedUrl() {
        // Idles first so a pending join can finish and start WebgameActivity, then returns that
        // intent's extra.url. If no game screen was launched, started() throws.
        idle();
        return started(WebgameActivity.class).getStringExtra("extra.url");
    }

    @Test
    public void showsTheServersLobby() {
        View screen = lobby.getWindow().getDecorView();
        // The balance label divides by 100: alice's 250000 shows as "2,500.00" here, and 100 set
        // below shows "1.00".
        assertEquals("2,500.00", text(screen, R.id.balance_value));
        // Nine rows: with no category or filter applied, the whole list is shown.
        assertEquals(9, list().getChildCount());
        ViewGroup baccarat = row("Baccarat Squeeze");
        assertEquals("Anna", text(baccarat, R.id.dealer_name));
        assertEquals("$5.00 - $500.00", text(baccarat, R.id.limits_dropdown));
        assertEquals("B P T", text(baccarat, R.id.table_history));
        // A full table shows a text in place of its history: "Full: bet behind" for Blackjack VIP
        // and "Table full" for Blackjack Classic. Of these two, only VIP shows the EU deal style
        // icon.
        assertEquals("Full: bet behind", text(row("Blackjack VIP"), R.id.table_history));
        assertEquals("Table full", text(row("Blackjack Classic"), R.id.table_history));
        assertTrue(shown(row("Blackjack VIP"), R.id.table_icon));
        assertTrue(shown(row("Blackjack VIP"), R.id.table_eu_deal_style_icon));
        assertFalse(shown(row("Blackjack Classic"), R.id.table_eu_deal_style_icon));
        assertEquals("$4,200.00", text(row("Baccarat Speed"), R.id.jackpot_type_1));
        assertTrue(shown(row("Roulette Gold"), R.id.jackpot_ticker));
        assertTrue(shown(row("Roulette Auto"), R.id.jackpot_type_2));
        ViewGroup scheduled = row("Roulette Night");
        // The regex accepts both 01:29 and 01:30 because the countdown can cross a minute boundary
        // between setup and this read. Until the countdown ends, the row is not clickable.
        assertTrue(text(scheduled, R.id.scheduled_table_timer).matches("01:(29|30):\\d\\d"));
        assertFalse(scheduled.isClickable());
        assertNotNull(((ImageView) baccarat.findViewById(R.id.table_dynamic_image)).getDrawable());
        assertNotNull(((ImageView) screen.findViewById(R.id.logo)).getDrawable());
        // Five category tabs; the filters test clicks the child at index 2 of this container.
        assertEquals(5, ((LinearLayout) screen.findViewById(R.id.categories)).getChildCount());
        assertTrue(shown(screen, R.id.filters_btn));
        // tables_count reads as shown of total; with nothing filtered out, both are 9.
        assertEquals("9 of 9 tables", text(screen, R.id.tables_count));
        assertTrue(text(screen, R.id.server_time).matches("\\d\\d:\\d\\d"));
        // Session time counts up from the login, so it is still under a minute.
        assertTrue(text(screen, R.id.session_time).matches("00:00:\\d\\d"));
        assertFalse(shown(screen, R.id.regulations));
        assertTrue(shown(screen, R.id.menu_button));
        assertFalse(shown(screen, R.id.no_tables));

        // The label follows the balance manager, but only once the looper has idled.
        GameContext.getInstance().getBalanceManager().setLobbyBalance(100L);
        idle();
        assertEquals("1.00", text(screen, R.id.balance_value));
    }

    @Test
    public void filtersAndCategoriesNarrowTheList() {
        View screen = lobby.getWindow().getDecorView();
        // The filters button toggles the filter panel. While the panel is open the button is
        // activated, and once a filter narrows the list it is also selected.
        screen.findViewById(R.id.filters_btn).performClick();
        idle();
        assertTrue(shown(screen, R.id.lobby_filters));
        assertTrue(screen.findViewById(R.id.filters_btn).isActivated());
        // Keeping only tables with a jackpot leaves 3 of the 9 rows.
        screen.findViewById(R.id.jackpot_only).performClick();
        idle();
        assertEquals(3, list().getChildCount());
        assertEquals("3 of 9 tables", text(screen, R.id.tables_count));
        assertTrue(screen.findViewById(R.id.filters_btn).isSelected());

        // A second click on jackpot_only clears it, and a second click on the filters button
        // closes the panel; tables_count then returns to the plain lobby_text colour.
        screen.findViewById(R.id.jackpot_only).performClick();
        screen.findViewById(R.id.filters_btn).performClick();
        idle();
        assertFalse(shown(screen, R.id.lobby_filters));
        assertEquals(lobby.getColor(R.color.lobby_text), ((TextView) screen.findViewById(R.id.tables_count)).getCurrentTextColor());
        // Baccarat: two tables, so no filters button (it needs more than 7)
        ((ViewGroup) screen.findViewById(R.id.categories)).getChildAt(2).performClick();
        idle();
        assertEquals(2, list().getChildCount());
        assertFalse(shown(screen, R.id.filters_btn));
        assertFalse(shown(screen, R.id.tables_count));
        ((ViewGroup) screen.findViewById(R.id.categories)).getChildAt(2).performClick();
        idle();
        assertEquals(9, list().getChildCount());
    }

    @Test
    public void scheduledTableOpensWhenItsTimeComes() {
        // Advances the main looper clock by 90 minutes, the countdown checked in
        // showsTheServersLobby, running the timer tasks that fall due along the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(90));
        ViewGroup night = row("Roulette Night");
        assertFalse(shown(night, R.id.scheduled_table_timer));
        assertTrue(night.isClickable());
        night.performClick();
        // The join URL carries the scheduled table's id.
        assertEquals("32", Uri.parse(launchedUrl()).getQueryParameter("tableId"));
    }

    @Test
    public void regulationIconsAndMenu() {
        View screen = lobby.getWindow().getDecorView();
        // Setting a regulation name and notifying the regulations config makes the lobby show its
        // regulation icons, which are hidden under the default config.
        U.config().regulations.regulation.name = "it";
        ConfigurationManager.getRegulationsConfig().notifyChange();
        idle();
        assertTrue(shown(screen, R.id.regulations));

        screen.findViewById(R.id.menu_button).performClick();
        // Robolectric records the popup opened by the menu button; its first item must be Help.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Help", menu.getMenu().getItem(0).getTitle().toString());
        // Triggers the logout item by its id, which is a string resource id here. After idling,
        // the login screen must have been started and the app must report itself logged out.
        menu.getMenu().performIdentifierAction(R.string.lobby_menu_logout, 0);
        idle();
        started(LoginActivity.class);
        assertFalse(U.app().isLoggedIn());
    }

    @Test
    public void emptyLobbyTextOnlyOnceTablesArrived() {
        // The list is emptied and then the observer is marked uninitialised. No list has arrived
        // since that reset, so no_tables must stay hidden.
        LobbyContext.getInstance().getTree().setTables(Collections.emptyList());
        LobbyContext.getInstance().getTableObserver().setTablesInitialized(false);
        idle();
        View screen = lobby.getWindow().getDecorView();
        assertFalse(shown(screen, R.id.no_tables));
        // Setting the same empty list again, now after the reset, shows no_tables and leaves the
        // list with no rows.
        LobbyContext.getInstance().getTree().setTables(Collections.emptyList());
        idle();
        assertTrue(shown(screen, R.id.no_tables));
        assertEquals(0, list().getChildCount());
    }

    @Test
    public void choosingLimitsCollapsesTheListAndShowsThem() {
        ViewGroup baccarat = row("Baccarat Squeeze");
        // Tapping the limits area opens the limit options inside the row. The row is looked up
        // again afterwards, since the list rebinds it.
        baccarat.findViewById(R.id.limits_clickable_area).performClick();
        idle();
        baccarat = row("Baccarat Squeeze");
        ViewGroup limits = baccarat.findViewById(R.id.limits_list);
        // Three options are shown and the expand arrow hides while they are open. Rows alternate
        // between the even shadow colour and transparent (0). Only the current choice, the first,
        // shows its check mark; the others keep its space as INVISIBLE.
        assertEquals(3, limits.getChildCount());
        assertFalse(shown(baccarat, R.id.limits_arrow_expand));
        assertEquals(lobby.getColor(R.color.list_even_item_shadow), ((ColorDrawable) limits.getChildAt(0).getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) limits.getChildAt(1).getBackground()).getColor());
        assertTrue(shown(limits.getChildAt(0), R.id.check_mark));
        assertEquals(View.INVISIBLE, limits.getChildAt(2).findViewById(R.id.check_mark).getVisibility());
        // Choosing the third option closes the list and shows that option's range on the dropdown.
        limits.getChildAt(2).performClick();
        idle();
        baccarat = row("Baccarat Squeeze");
        assertEquals(0, ((ViewGroup) baccarat.findViewById(R.id.limits_list)).getChildCount());
        assertEquals("$50.00 - $5,000.00", text(baccarat, R.id.limits_dropdown));
        assertTrue(shown(baccarat, R.id.limits_arrow_expand));

        // Baccarat Speed has a single limit, so no change button is shown and tapping the area
        // opens nothing.
        ViewGroup oneLimit = row("Baccarat Speed");
        assertFalse(shown(oneLimit, R.id.limits_button_change));
        oneLimit.findViewById(R.id.limits_clickable_area).performClick();
        idle();
        assertEquals(0, ((ViewGroup) row("Baccarat Speed").findViewById(R.id.limits_list)).getChildCount());
    }

    @Test
    public void chosenSeatIsTheJoinsPosition() {
        ViewGroup baccarat = row("Baccarat Squeeze");
        // For this row a tap opens the seat selector inside the row instead of joining at once.
        baccarat.performClick();
        idle();
        View seats = baccarat.findViewById(R.id.baccarat_select_seat);
        assertTrue(seats.getVisibility() == View.VISIBLE);
        // Binds the generated binding to the selector view so each seat can be reached by field.
        LobbyTableSelectSeatBinding binding = DataBindingUtil.bind(seats);
        // The seat4 view shows "5", while tapping it sends preferredSeat=4, so the label and the
        // value sent differ by one.
        assertEquals("5", ((TextView) binding.seat4.getRoot()).getText().toString());
        binding.seat4.getRoot().performClick();
        // Picking a seat hides the selector at once, before any idle; the join then starts
        // WebgameActivity.
        assertFalse(seats.getVisibility() == View.VISIBLE);
        Uri url = Uri.parse(launchedUrl());
        assertEquals("4", url.getQueryParameter("preferredSeat"));
        // watcher is 0 when a seat was picked, against 1 for the direct tap on Baccarat Speed
        // below.
        assertEquals("0", url.getQueryParameter("watcher"));
    }

    @Test
    public void htmlTableOpensItsLaunchUrl() {
        // Baccarat Speed joins straight away on a tap, launching the web game with a URL built
        // from the table.
        row("Baccarat Speed").performClick();
        Uri url = Uri.parse(launchedUrl());
        assertEquals("/games/baccarat/launch", url.getPath());
        assertEquals("Live1", url.getQueryParameter("protocol"));
        assertEquals("n1", url.getQueryParameter("networkId"));
        assertEquals("13", url.getQueryParameter("tableId"));
        assertEquals("4", url.getQueryParameter("physicalTableId"));
        // The bet range comes from the table's only limit.
        assertEquals("200", url.getQueryParameter("minBet"));
        assertEquals("20000", url.getQueryParameter("maxBet"));
        assertEquals("1", url.getQueryParameter("watcher"));
        assertEquals("alice", url.getQueryParameter("username"));
        assertFalse(url.getQueryParameter("temptoken").isEmpty());
        assertFalse(url.getQueryParameter("live2ttoken").isEmpty());
        // After the launch the game state is GAME_SCREEN and the lobby holds no join request any
        // more.
        assertEquals(GameState.GAME_SCREEN, GameContext.getInstance().getGameState());
        assertNull(LobbyContext.getInstance().getPendingJoinRequest());
    }

    @Test
    public void secondTapWhileJoiningDoesNothing() {
        ViewGroup speed = row("Baccarat Speed");
        speed.performClick();
        // Runs main looper tasks one at a time until the join request leaves PENDING. The second
        // tap therefore lands after that point but before the rest of the queue runs.
        while (LobbyContext.getInstance().getPendingJoinRequest().joinState == GameJoinRequestHandler.JoinState.PENDING) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        speed.performClick();
        // launchedUrl idles and consumes the single WebgameActivity intent. Nothing else may have
        // been started, which shows that the second tap started no game.
        launchedUrl();
        assertNull(shadowOf(U.app()).getNextStartedActivity());
    }

    @Test
    public void failedJoinShowsTheCasinosError() {
        // The server's Live1 connection is dropped before the tap, so the join fails; the lobby
        // shows the error as a toast and clears the pending request.
        GameServer.get().dropLive1();
        row("Baccarat Speed").performClick();
        idle();
        assertEquals("The game is not available.", ShadowToast.getTextOfLatestToast());
        assertNull(LobbyContext.getInstance().getPendingJoinRequest());
    }

    @Test
    public void slotOpensItsOwnLaunchUrl() {
        // A slot row launches its own path rather than the table launch path, and the URL still
        // carries the username.
        row("Fruit Slot").performClick();
        Uri url = Uri.parse(launchedUrl());
        assertEquals("/slots/fruits/play", url.getPath());
        assertEquals("alice", url.getQueryParameter("username"));
    }
}
