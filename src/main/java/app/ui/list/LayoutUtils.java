/*
 * Static helpers for list layout math. dpToPx truncates, so 10 dp at density 2.625 gives 26 px,
 * and lcm divides before multiplying to keep intermediate values smaller.
 */
package app.ui.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public final class LayoutUtils {

    /**
     * Make a DP value suitable for different pixel densities
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) ((float) dp * density);
    }

    /**
     * Check greatest common divisor
     */
    public static int gcd(int a, int b) {
        // Euclid's loop: gcd(12, 18) goes 18→12→6→0 and returns 6, and gcd(a, 0) returns a.
        while (b > 0) {
            int temp = b;
            b = a % b;
            a = temp;
        }
        return a;
    }

    public static Class getTypeArgument(Class type) {
        // Requires a parameterized superclass; otherwise the cast throws ClassCastException.
        return (Class) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public static boolean canScroll(RecyclerView recyclerView) {
        return recyclerView.computeHorizontalScrollRange() > recyclerView.getWidth() || recyclerView.computeVerticalScrollRange() > recyclerView.getHeight();
    }

    /**
     * Check least common multiple between two numbers
     */
    public static int lcm(int a, int b) {
        // lcm(4, 6) = 4 * (6 / 2) = 12, and lcm(0, 0) throws ArithmeticException because gcd
        // returns 0.
        return a * (b / gcd(a, b));
    }

    /**
     * Find LCM of many numbers
     */
    public static int lcmOf(List<Integer> list) {
        // An empty list throws IndexOutOfBoundsException here.
        int result = list.get(0);
        for (int i=1; i < list.size(); i++) result = lcm(result, list.get(i));
        return result;
    }

    public static List<Integer> digitsOf(String input) {
        char[] digits = input.toCharArray();
        List<Integer> result = new ArrayList<>(digits.length);
        for (int i = 0; i < digits.length; i++)
            result.add(Integer.parseInt("" + digits[i]));
        return result;
    }
}
