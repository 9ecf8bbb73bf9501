/*
 * Drives what happens after login: it collects broken-game lists from the Live1 and Live2 sources,
 * restores those games one at a time, then shows any offline jackpot ceremonies and finally
 * switches to the lobby. Progress is tracked in the state field. UpdateBrokenGamesConditionalTask
 * starts the restoring step, and OpenBrokenGameConditionalTask passes a restored game's state to
 * the game screen once its data has arrived and the game activity has started. A listener on the
 * app event queue also routes table join requests, closing the current game first when one is
 * open. initialize must run first, because it sets apiFactory and the update task that the other
 * methods use.
 */
package com.bralevo.live.navigation;

import android.content.Intent;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.api.impl.APIFactory;
import com.bralevo.live.bj.BJContext;
import com.bralevo.live.bj.brokenGame.BrokenGameData;
import com.bralevo.live.bj.model.BrokenGameList;
import com.bralevo.live.c2dm.OLGcmOnClickReceiver;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.core.CoreWrapper;
import com.bralevo.live.core.api.GameCategory;
import com.bralevo.live.core.api.GameType;
import com.bralevo.live.dialogs.DialogHelper;
import com.bralevo.live.jackpot.JackpotDialogHelper;
import com.bralevo.live.lobby.LobbyContext;
import com.bralevo.live.logic.AbstractContext;
import com.bralevo.live.logic.Event;
import com.bralevo.live.logic.EventQueue;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.logic.GameState;
import com.bralevo.live.proto.common.BrokenGameInfo;
import com.bralevo.live.proto.user.JackpotOfflineGame;
import com.bralevo.live.ui.activity.LoginActivity;
import com.bralevo.live.utils.ConditionalTask;
import com.bralevo.live.utils.EzPushHelper;
import com.bralevo.live.utils.U;
import com.bralevo.live.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NavigationManager {
	
	/**
	 * Live1 and Live2 entries collect here; restoreBrokenGame takes them one at a time with poll.
	 */
	private BrokenGameList brokenGameList = new BrokenGameList();
	/**
	 * Queue of ceremonies; processJackpotGame removes and shows them from the front.
	 */
	private List<JackpotOfflineGame> jackpotOfflineGames = new ArrayList<>();
	private APIFactory apiFactory;
	private UpdateBrokenGamesConditionalTask updateTask;
	private OpenBrokenGameConditionalTask brokenGameRestoreTask;
	/**
	 * volatile so that a state written in one callback is visible to reads made on another thread.
	 */
	volatile BrokenGameState state = BrokenGameState.DATA_PENDING;
	
	/**
	 * Transitions set in this class: DATA_PENDING to DATA_ARRIVED when the update task runs,
	 * GAME_RESTORED from onBrokenGameRestored, GAME_FINISHED from finishBrokenGame, and RESOLVED
	 * when processing ends or broken games are skipped.
	 */
	enum BrokenGameState{
		DATA_PENDING,
		DATA_ARRIVED,
		GAME_RESTORED,
		GAME_FINISHED,
		RESOLVED,
	}

	/**
	 * The second argument is unused; the Live1 temp token is what logs the user into Live2.
	 */
	public void onLive1LoginSuccess(String temptoken, String ignore){
		CoreWrapper.loginLive2(temptoken);
	}

	public void onVersionRestricted(){
		U.app().setVersionRestricted(true);
		// Besides flagging the app, this stops the new live API.
		apiFactory.getNewLiveApi().shutdown();
	}
	
	/**
	 * A fresh list and task mean both list conditions must be met again. In Live2 standalone mode
	 * no Live1 list comes, so its condition is satisfied at once.
	 */
	public void reset(){
		brokenGameList = new BrokenGameList();
		updateTask = new UpdateBrokenGamesConditionalTask();
		if (UIConfigUtils.isLive2Standalone()){
			updateTask.onLiveGames();
		}
	}
	
	public void initialize(APIFactory apiFactory){
		reset();
		this.apiFactory = apiFactory;
		// The listener is registered on every call.
		U.eventQueue().addListener(eventListener);
	}
	
	public void onBrokenGamesList(String[] brokenGames){
		Utils.logD("Broken game", "onBrokenGamesList Live1");
		// With the debug skip, the Live1 condition is never satisfied, so the update task does not
		// run and the app goes straight to the lobby as RESOLVED.
		if (CommonApplication.getInstance().getConfig().debug.skipBrokenGames){
			state = BrokenGameState.RESOLVED;
			goToGameLobby();
			return;
		}
		brokenGameList.addAll(brokenGames);
		updateTask.onLiveGames();
	}

	public void onBrokenGamesList(List<BrokenGameInfo> brokenGames) {
		Utils.logD("Broken game", "onBrokenGamesList Live2");
		brokenGameList.addAll(brokenGames);
		updateTask.onNewLiveGames();
	}

	public void onOfflineJackpotGamesList(List<JackpotOfflineGame> offlineGames) {
		Utils.logD("Broken game", "onBrokenGamesList Live2");
		jackpotOfflineGames.addAll(offlineGames);
		// Starts the ceremony chain, which ends in finishBrokenGamesProcessing.
		processJackpotGame();
	}

	public void requestBrokenGames() {
		apiFactory.getNewLiveApi().requestBrokenGames();
	}

	public void requestJackpotInfo() {
		apiFactory.getNewLiveApi().requestJackpotInfo();
	}

	private boolean canRestore() {
		// Restoring is allowed only right after both lists arrived or right after a broken game
		// was closed.
		return state == BrokenGameState.DATA_ARRIVED || state == BrokenGameState.GAME_FINISHED;
	}

	/**
	 * Each ceremony's dismiss callback calls this method again. With two games, the first is
	 * shown, its dismissal shows the second, and the second's dismissal finishes processing.
	 */
	void processJackpotGame() {
		if (!jackpotOfflineGames.isEmpty()) {
			JackpotDialogHelper.showJackpotCeremony(jackpotOfflineGames.remove(0), U.app().getActivityContext(), di -> processJackpotGame());
		} else {
			finishBrokenGamesProcessing();
		}
	}

	void processBrokenGame(){
		if (!canRestore()){
			Utils.logError("Broken game", "NavigationManager - illegal state: " + state.name());
			return;
		}
		// Runs once per login: DATA_ARRIVED is set only when both lists first arrive.
		if (state == BrokenGameState.DATA_ARRIVED){
			U.app().onLoggedIn();
		}
		// Each call restores at most one game. finishBrokenGame calls back into this method, so
		// the list is worked through one game at a time until it is empty.
		if (brokenGameList.hasBrokenGames()){
			restoreBrokenGame();
		} else {
			// Offline jackpot ceremonies follow the restored games; the lobby follows them.
			requestJackpotInfo();
		}
	}
	
	private void finishBrokenGamesProcessing(){
		// RESOLVED is set before the lobby switch; the listener checks it to stop lobby updates
		// when the game activity is created.
		state = BrokenGameState.RESOLVED;
		final AbstractContext abstractContext = GameContext.getInstance().getAbstractContext();
		// Only a blackjack context holds the broken-game flag and bets to clear, and the Italian
		// table session is reset only in that case.
		if (abstractContext instanceof BJContext){
			final BJContext bjContext = (BJContext) abstractContext;
			bjContext.setBrokenGame(false);
			bjContext.getBetManager().clearOnLogout();
			if (UIConfigUtils.isItalianRegulationEnabled()) {
				GameContext.getInstance().getItalianTableInfo().resetTableSession();
			}
		}
		onLoginSuccessful();
	}
	
	/**Called on successful login process*/
	private void onLoginSuccessful(){
		// The EzPush user is updated only when that integration is enabled, and always before the
		// lobby is shown.
		if (U.config().integration.ezPushEnabled){
			EzPushHelper.updateUser();
		}
		goToGameLobby();
	}
	
	private void restoreBrokenGame(){
		Utils.logD("Broken game", "restoreBrokenGame()");
		// poll removes the entry, so the same game is not restored twice.
		final BrokenGameData brokenGameInfo = brokenGameList.poll();
		final LobbyContext lobbyContext = LobbyContext.getInstance();
		final GameContext gameModel = GameContext.getInstance();
		// The pending join request is set first, because the join below is started through
		// getPendingJoinRequest. The selected game's context is then cast to BJContext and flagged
		// as broken.
		lobbyContext.setPendingJoinRequest(new BrokenGameJoinRequestHandler(brokenGameInfo));
		gameModel.selectNewGame(null, GameType.convert(brokenGameInfo.gameType));
		((BJContext) gameModel.getContext(GameType.convert(brokenGameInfo.gameType))).setBrokenGame(true);
		// A new task per restored game, so the data and activity-started conditions must both be
		// met again for this game.
		this.brokenGameRestoreTask = new OpenBrokenGameConditionalTask();
		lobbyContext.getPendingJoinRequest().joinGame(apiFactory.getLiveAPI());
		gameModel.openGameScreen();
	}

	public void onBrokenGameDataAvailable(com.bralevo.live.bj.brokenGame.BrokenGameState brokenGameState) {
		((BJContext) GameContext.getInstance().getContext(GameContext.getInstance().getSelectedGame())).brokenGameState = brokenGameState;
		brokenGameRestoreTask.onDataAvailable();
	}	
	
	public void finishBrokenGame(){
		// The server game is closed and GAME_FINISHED is set so that canRestore lets the next
		// processBrokenGame call continue.
		apiFactory.getLiveAPI().closeBrokenGame();
		state = BrokenGameState.GAME_FINISHED;
		processBrokenGame();
	}
	
	public void onBrokenGameError() {
		// Remaining games are dropped, and processing goes straight to the lobby without jackpot
		// ceremonies.
		brokenGameList.clear();
		finishBrokenGamesProcessing();
	}
	
	public void goToGameLobby() {
		apiFactory.getCommonAPI().stopLoadingAnimation();
		GameContext.getInstance().setGameState(GameState.LOBBY_SCREEN);
	}
	
	public void goToLogin(){
		final Intent intent = new Intent();
		OLGcmOnClickReceiver.preparePushIntentData(intent);
		CommonApplication.getInstance().startNewActivity(LoginActivity.class, intent);
		// Resetting after leaving means the next login waits for both broken-game lists again.
		reset();
	}
	
	public void onActivityStarted() {
		// Only forwarded while a broken game is open; brokenGameRestoreTask is created only by
		// restoreBrokenGame.
		if (GameContext.getInstance().getAbstractContext().isInBrokenGame()) {
			brokenGameRestoreTask.onActivityStarted();
		}
	}
	
	public void processJoinRequest(){
		final GameJoinRequestHandler request = LobbyContext.getInstance().getPendingJoinRequest();
		// Only PENDING requests are started, so a request already JOINING is not joined a second
		// time.
		if (request != null && request.joinState == GameJoinRequestHandler.JoinState.PENDING) {
			request.joinGame(apiFactory.getLiveAPI());
		}
	}
	
	public void onTableJoinFailed() {
		U.eventQueue().postEvent(Event.EVENT_ON_TABLE_JOIN_FAILED);
		// A failed table join posts the event and returns to the lobby; a failed waiting-list
		// offer below only posts the event.
		goToGameLobby();
	}
	
	public void onWaitingListAcceptOfferFailed() {
		U.eventQueue().postEvent(Event.EVENT_ON_TABLE_JOIN_FAILED);
	}
	
	public void onBrokenGameRestored() {
		state = BrokenGameState.GAME_RESTORED;
	}
	
	public boolean isBrokenGameRestored() {
		return state == BrokenGameState.GAME_RESTORED;
	}
	
	/**
	 * Its runnable sets DATA_ARRIVED and starts restoring. It has one condition per list source,
	 * satisfied by onLiveGames for Live1 and onNewLiveGames for Live2.
	 */
	class UpdateBrokenGamesConditionalTask extends ConditionalTask {

		private static final String LIVE_1_GAMES_CONDITION = "LIVE_1_GAMES_CONDITION";
		private static final String LIVE_2_GAMES_CONDITION = "LIVE_2_GAMES_CONDITION";

		public UpdateBrokenGamesConditionalTask() {
			super(false, new Runnable() {
				@Override public void run() {
					state = BrokenGameState.DATA_ARRIVED;
					processBrokenGame();
				}
			});
			addCondition(LIVE_1_GAMES_CONDITION);
			addCondition(LIVE_2_GAMES_CONDITION);
		}
		
		public void onLiveGames(){
			onConditionSatisfied(LIVE_1_GAMES_CONDITION);
		}

		public void onNewLiveGames(){
			onConditionSatisfied(LIVE_2_GAMES_CONDITION);
		}
	}
	
	/**
	 * Its runnable takes the broken-game state stored by onBrokenGameDataAvailable, applies its
	 * limits as blackjack limits, marks the table as joined and posts the state event. It has two
	 * conditions: the game activity has started and the broken-game data is available.
	 */
	static class OpenBrokenGameConditionalTask extends ConditionalTask {

		private static final String DATA_AVAILABLE_CONDITION = "CONDITION_DATA_ARRIVED";
		private static final String ACTIVITY_STARTED_CONDITION = "CONDITION_ACTIVITY_STARTED";

		public OpenBrokenGameConditionalTask() {
			super(false, () -> {
				final com.bralevo.live.bj.brokenGame.BrokenGameState brokenGameState = ((BJContext) GameContext.getInstance().getContext(GameContext.getInstance().getSelectedGame())).brokenGameState;
				GameContext.getInstance().setGameLimits(brokenGameState.getLimits(), GameCategory.Blackjack);
				GameContext.getInstance().setGameFlowState(GameContext.GameFlowState.JOINED_TABLE);
				U.eventQueue().postEvent(Event.EVENT_ON_BROKEN_GAME_STATE, brokenGameState);
			});
			addCondition(ACTIVITY_STARTED_CONDITION);
			addCondition(DATA_AVAILABLE_CONDITION);
		}

		public void onActivityStarted(){
			onConditionSatisfied(ACTIVITY_STARTED_CONDITION);
		}

		public void onDataAvailable(){
			onConditionSatisfied(DATA_AVAILABLE_CONDITION);
		}
	}
	
	private EventQueue.EventListener eventListener = new EventQueue.EventListener() {
		@Override public <T> void onEvent(Event<T> event, T data) {
			switch (event.getType()) {
			
			case GAME_ACTIVITY_CREATED:
				//No broken games are left, so lobby updates are no longer needed
				if (state == BrokenGameState.RESOLVED){
					apiFactory.getGameLobbyAPI().unsubscribeFromLobbyUpdates();
				}
				return;
				
			case GAME_ACTIVITY_STARTED:
				onActivityStarted();
				break;
				
			// There is no break here, so after leaving the table for a pending join, control falls
			// through and the pending join is processed as for GAME_ACTIVITY_STOPPED.
			case ON_POST_ROUND_FINISHED:
				if (LobbyContext.getInstance().hasPendingJoinRequest()){
					apiFactory.getLiveAPI().leaveTable();
				}
			case GAME_ACTIVITY_STOPPED:
				processJoinRequest();
				break;
				
			case REQUEST_TABLE_JOIN:
				// While a game is open, the floating lobby and the game are asked to close; if the
				// activity then stops, the GAME_ACTIVITY_STOPPED case starts the pending join.
				// Otherwise the join starts right away behind a progress dialog.
				if (GameContext.getInstance().isInGame()) {
					U.eventQueue().postEvent(Event.EVENT_ON_CLOSE_FLOATING_LOBBY);
					
					U.eventQueue().postEvent(Event.EVENT_CLOSE_GAME_IF_POSSIBLE);
				}
				else{
					DialogHelper.setProgressDialog(true);
					processJoinRequest();
				}
				break;
				
			case ON_GAME_CLOSE_FAILED:
				if (LobbyContext.getInstance().hasPendingJoinRequest()){
					// A failed close means a round is still running; the pending request is told
					// so, and the progress dialog is hidden.
					LobbyContext.getInstance().getPendingJoinRequest().onGameRoundInProgress();
				}
				DialogHelper.hideProgressDialog();
				break;
				
			case ON_GAME_JOIN_FAILED:
				LobbyContext.getInstance().getPendingJoinRequest().onGameJoinFailed();
				DialogHelper.hideProgressDialog();
				break;
				

			default:
				break;
			}
		}
	};
}
