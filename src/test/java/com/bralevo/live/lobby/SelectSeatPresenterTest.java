package com.bralevo.live.lobby;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.databinding.LobbyTableSelectSeatBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectSeatPresenterTest {

    @Test
    public void showsSeatNumbersAndReportsTheChosenSeat() {
        ViewGroup root = (ViewGroup) LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.lobby_table_select_seat, null, false);
        List<SelectSeatPresenter.SeatNumber> selected = new ArrayList<>();
        SelectSeatPresenter presenter = new SelectSeatPresenter(Color.BLACK, new SeatTextProvider(false),
                () -> Unit.INSTANCE, seat -> {
                    selected.add(seat);
                    return Unit.INSTANCE;
                });

        presenter.show(root);
        shadowOf(Looper.getMainLooper()).idle();
        LobbyTableSelectSeatBinding binding = DataBindingUtil.bind(root);

        assertEquals(Color.BLACK, ((ColorDrawable) root.getBackground()).getColor());
        assertEquals("1", ((TextView) binding.seat1.getRoot()).getText().toString());
        assertEquals("3", ((TextView) binding.seat3.getRoot()).getText().toString());
        assertEquals("5", ((TextView) binding.seat4.getRoot()).getText().toString());
        assertEquals("7", ((TextView) binding.seat6.getRoot()).getText().toString());

        binding.seat4.getRoot().performClick();
        binding.seatAny.performClick();
        assertEquals(2, selected.size());
        assertEquals(3, ((SelectSeatPresenter.SeatNumber.Concrete) selected.get(0)).getNumber());
        assertSame(SelectSeatPresenter.SeatNumber.Any.INSTANCE, selected.get(1));
    }
}
