/*
 * Checks SelectSeatPresenter on its own. After show(), it must paint the selector root with the
 * colour it was given and report a tap on the any-seat view to its seat callback as
 * SeatNumber.Any.
 */
package com.bralevo.live.lobby;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bralevo.live.R;
import com.bralevo.live.databinding.LobbyTableSelectSeatBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectSeatPresenterTest {

    @Test
    public void showsTheBackgroundColourAndReportsAnySeat() {
        // Inflated with AppTheme wrapped around the application context and no parent, giving the
        // presenter a standalone root.
        ViewGroup root = (ViewGroup) LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.lobby_table_select_seat, null, false);
        List<SelectSeatPresenter.SeatNumber> selected = new ArrayList<>();
        // The arguments are the background colour, seat labels from SeatTextProvider(false), a
        // callback this test ignores, and a seat callback that records each seat. Java lambdas
        // standing in for Kotlin functions must return Unit.INSTANCE.
        SelectSeatPresenter presenter = new SelectSeatPresenter(Color.BLACK, new SeatTextProvider(false),
                () -> Unit.INSTANCE, seat -> {
                    selected.add(seat);
                    return Unit.INSTANCE;
                });

        presenter.show(root);
        // Idles so any work show() posts has run before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        LobbyTableSelectSeatBinding binding = DataBindingUtil.bind(root);

        assertEquals(Color.BLACK, ((ColorDrawable) root.getBackground()).getColor());
        binding.seatAny.performClick();
        assertEquals(Collections.singletonList(SelectSeatPresenter.SeatNumber.Any.INSTANCE), selected);
    }
}
