/*
 * Tests the calculator screen. Digit keys build a gram amount and the price label follows it at
 * the chosen karat's per-gram rate, which AppTest's default pages set at 31845 for 24 karat
 * (318,450 for ten grams).
 */
package org.teldeno.GoldPakistan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;

public class CalculatorActivityTest extends AppTest {

	/**
	 * Reaches the calculator as a user would: prices shown, the menu item chosen, then the screen
	 * the main activity started, built by next().
	 */
	static Activity calculator() throws Exception {
		GoldRatesActivity main = shown();
		menu(main, R.id.action_calculator);
		return next(main);
	}

	static void press(Activity calculator, int... keys) {
		for (int key : keys)
			calculator.findViewById(key).performClick();
	}

	/**
	 * Casts the background to ColorDrawable, so it throws ClassCastException for a button whose
	 * background is not a plain colour.
	 */
	static int colour(Activity calculator, int button) {
		return ((ColorDrawable) calculator.findViewById(button).getBackground()).getColor();
	}

	@Test
	public void pricesTheGramsAtTheChosenKarat() throws Exception {
		Activity calculator = calculator();
		assertEquals("Price (PKR): 0", text(calculator, R.id.TextView_Price));
		press(calculator, R.id.btn_one, R.id.btn_two);
		assertEquals("Grams: 012", text(calculator, R.id.TextView_Grams));
		// 12 grams at 31845 a gram gives 382140.
		assertEquals("Price (PKR): 382140", text(calculator, R.id.TextView_Price));
	}

	@Test
	public void oneDecimalPointKaratSwitchAndClear() throws Exception {
		Activity calculator = calculator();
		// The second btn_delete adds nothing, as the expected "02.5" holds only one point.
		// btn_karat22 then prices the 2.5 grams at 29191.25 each, which is 72978.125, shown
		// without the fraction.
		press(calculator, R.id.btn_two, R.id.btn_delete, R.id.btn_five, R.id.btn_delete, R.id.btn_karat22);
		assertEquals("Grams: 02.5", text(calculator, R.id.TextView_Grams));
		assertEquals("Price (PKR): 72978", text(calculator, R.id.TextView_Price));
		assertEquals(calculator.getResources().getColor(R.color.goldenlight), colour(calculator, R.id.btn_karat22));
		// The chosen karat's button turns goldenlight and the other goes grey.
		assertEquals(Color.rgb(204, 204, 204), colour(calculator, R.id.btn_karat24));

		press(calculator, R.id.btn_zeroCE);
		assertEquals("Grams: 0", text(calculator, R.id.TextView_Grams));
		assertEquals("Price (PKR): 0", text(calculator, R.id.TextView_Price));
	}
}
