package com.bralevo.live.utils;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.Log;
import android.view.View;

import com.bralevo.live.logging.LogRequestFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Utils {

    public interface Function<A, B> {
        B apply(A a);
    }

    public static void logD(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
        LogRequestFactory.getErrorLog(LogRequestFactory.System.LIVE1, tag, message).send();
    }

    public static String formatMoneyString(long cents) {
        return formatMoneyString(cents, true, false);
    }

    public static String formatMoneyString(Long cents, boolean withCurrency) {
        return cents == null ? "" : formatMoneyString(cents, withCurrency, false);
    }

    /** Cents as money text; whole amounts drop their decimals when trimZeroCents is set. */
    public static String formatMoneyString(long cents, boolean withCurrency, boolean trimZeroCents) {
        String amount = trimZeroCents && cents % 100 == 0
                ? String.format(Locale.US, "%,d", cents / 100)
                : String.format(Locale.US, "%,.2f", cents / 100.0);
        return withCurrency ? "$" + amount : amount;
    }

    public static <A, B> List<B> map(List<A> list, Function<A, B> function) {
        List<B> result = new ArrayList<>(list.size());
        for (A a : list) {
            result.add(function.apply(a));
        }
        return result;
    }

    /** Paints the view's background with the factory's shader. */
    public static void setShader(View view, ShapeDrawable.ShaderFactory factory) {
        ShapeDrawable background = new ShapeDrawable(new RectShape());
        background.setShaderFactory(factory);
        view.setBackground(background);
    }
}
