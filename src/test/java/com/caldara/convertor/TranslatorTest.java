/*
 * Drives both translator screens against the stub server, whose glossary.tsv gives the expected
 * word-for-word translations. It also checks the daily character count kept in UserPreferences
 * under "date" and "wordCount". The helpers do four things: seed today's count, click and run the
 * main looper, wait for replies that must not come, and read the message of the latest dialog. The
 * English tests cover a charge up to exactly 2000 characters and the refusal after it, blank
 * input, copy/paste and voice input, no network, and the reset of a count dated another day. The
 * Hindi tests type through the app's KeyboardView by calling the action listener it registered.
 */
package com.caldara.convertor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldara.convertor.activities.CaldaRaTranslator;
import com.caldara.convertor.activities.HindiToEnglishTranslator;
import com.caldara.convertor.prefs.UserPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The English to Hindi translator, the Hindi to English translator with its Devanagari keyboard,
 * and the daily character allowance the two share.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

    /**
     * The same pattern the app stores under "date". A count is only kept when its stored date
     * equals this string.
     */
    private static final String TODAY = new SimpleDateFormat("MMM dd,yyyy").format(new Date());
    /**
     * Filled once per JVM from glossary.tsv and shared by all the tests. Each line holds English
     * and Hindi separated by a tab. A line without a tab leaves pair[1] out of range and setUp
     * throws.
     */
    private static final Map<String, String> GLOSSARY = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        // The singleton is dropped first, so prefs() in the helpers and the activities built after
        // it all share one new instance.
        TestSupport.freshPreferences();
        TestSupport.startServer();
        if (GLOSSARY.isEmpty()) {
            for (String line : Files.readAllLines(Paths.get("stubs/server/glossary.tsv"), StandardCharsets.UTF_8)) {
                String[] pair = line.split("\t");
                GLOSSARY.put(pair[0], pair[1]);
            }
        }
    }

    private static UserPreferences prefs() { return UserPreferences.getInstance(RuntimeEnvironment.getApplication()); }

    /**
     * Marks a number of characters as already spent today. The date must be today; with any other
     * date, opening a screen resets the count to 0, as the reset test shows.
     */
    private static void used(int characters) {
        prefs().putString("date", TODAY);
        prefs().putInt("wordCount", characters);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs whatever the click posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaves time for a reply that must not come (the loopback server answers in milliseconds). */
    private static void settle() throws Exception {
        // About 300 ms in all (15 × 20 ms), with the looper run after each pause. That is time
        // enough for a loopback reply to have been delivered if one had been sent.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // android.R.id.message is the message view of the platform's AlertDialog layout, so this
        // only works for dialogs built on it.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void goShowsTheHindiOfTheTypedTextAndChargesItUpToExactly2000ThenRefuses() throws Exception {
        // 1980 is already used, so a 20-character input lands on exactly 2000. That must still be
        // translated.
        used(1980);
        CaldaRaTranslator a = Robolectric.buildActivity(CaldaRaTranslator.class).setup().get();
        EditText input = a.findViewById(R.id.edtEnglishText);
        TextView meaning = a.findViewById(R.id.tvMeaning);
        String typed = "Good water, bad food";   // 20 characters: 1980 + 20 is exactly the allowance
        input.setText(typed);
        click(a, R.id.btnGo);
        TestSupport.waitFor(() -> meaning.length() > 0);
        // Each word is replaced by its glossary entry; the spaces and the comma are kept as typed.
        // The glossary keys are lower case while the input starts with "Good".
        String hindi = GLOSSARY.get("good") + " " + GLOSSARY.get("water") + ", " + GLOSSARY.get("bad") + " " + GLOSSARY.get("food");
        assertEquals(hindi, meaning.getText().toString());
        // 1980 + 20 = 2000: every typed character is charged, including the spaces and the comma.
        assertEquals(2000, prefs().getInt("wordCount", -1));

        click(a, R.id.ivShare);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The share text starts with the typed English, a colon and then the Hindi.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(typed + ":" + hindi));

        input.setText("sun");
        click(a, R.id.btnGo);
        // 2000 + 3 would pass the allowance, so a dialog refuses. Its message names the used count
        // and the requested length; the surrounding spaces make contains match whole numbers only.
        assertTrue(dialogMessage().contains(" 2000 ") && dialogMessage().contains(" 3 "));
        assertEquals(2000, prefs().getInt("wordCount", -1));
        // After the wait the old meaning is still shown, so the refused input was never sent.
        settle();
        assertEquals(hindi, meaning.getText().toString());
    }

    @Test
    public void emptyOrBlankInputIsRefusedWithAFieldErrorAndNothingSentOrCharged() throws Exception {
        used(7);
        CaldaRaTranslator a = Robolectric.buildActivity(CaldaRaTranslator.class).setup().get();
        EditText input = a.findViewById(R.id.edtEnglishText);
        TextView meaning = a.findViewById(R.id.tvMeaning);
        // A marker that any reply, even one for blank text, would overwrite.
        meaning.setText("unchanged");   // any reply, even to blank text, would replace it
        for (String text : new String[]{"", " \t\n  "}) {
            input.setText(text);
            // Cleared on each pass, so the second input cannot pass on the error left by the
            // first.
            input.setError(null);
            click(a, R.id.btnGo);
            assertEquals("Please Enter any word", String.valueOf(input.getError()));
        }
        settle();
        assertEquals("unchanged", meaning.getText().toString());
        // Still 7: blank input is not charged.
        assertEquals(7, prefs().getInt("wordCount", -1));
    }

    @Test
    public void copyPasteAndVoiceInputWorkOnTheEnglishField() {
        CaldaRaTranslator a = Robolectric.buildActivity(CaldaRaTranslator.class).setup().get();
        EditText input = a.findViewById(R.id.edtEnglishText);
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        input.setText("tree");
        click(a, R.id.rlCopy);
        // Copy places the field's whole text as the first clip item.
        assertEquals("tree", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Paste appends the clip to the existing text. The leading space in the clip is what gives
        // "tree flower".
        clipboard.setPrimaryClip(ClipData.newPlainText("x", " flower"));
        click(a, R.id.rlPaste);
        assertEquals("tree flower", input.getText().toString());

        click(a, R.id.rlVoice);
        ShadowActivity.IntentForResult asked = shadowOf(a).peekNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        // Two recognition results are returned; only the first is used, and it replaces the
        // field's text rather than adding to it.
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("good morning", "could morning"))));
        assertEquals("good morning", input.getText().toString());
    }

    @Test
    public void withoutNetworkGoAndVoiceShowTheNoInternetDialogOnly() {
        used(5);
        CaldaRaTranslator a = Robolectric.buildActivity(CaldaRaTranslator.class).setup().get();
        // With no active network, the app's connectivity check fails before any request or
        // recognizer is started.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((EditText) a.findViewById(R.id.edtEnglishText)).setText("water");
        for (int id : new int[]{R.id.btnGo, R.id.rlVoice}) {
            // Reset on each pass, so dialogMessage reads the dialog from this click and not the
            // one before.
            ShadowDialog.reset();
            click(a, id);
            // The expected message is matched character for character, including its spelling.
            assertEquals("Please Check Your Internet Connectiion!", dialogMessage());
        }
        // Voice input never launched the recognizer.
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        // Go was not charged either.
        assertEquals(5, prefs().getInt("wordCount", -1));
    }

    @Test
    public void aCountFromAnotherDayIsResetOnOpening() {
        // A nearly spent count, but dated another day.
        prefs().putString("date", "Jan 01,2000");
        prefs().putInt("wordCount", 1999);
        Robolectric.buildActivity(CaldaRaTranslator.class).setup();
        // Opening the screen resets the count to 0 and stamps today. The 1999 from the other day
        // does not carry over.
        assertEquals(0, prefs().getInt("wordCount", -1));
        assertEquals(TODAY, prefs().getString("date", ""));
    }

    // ---- Hindi to English with the Devanagari keyboard ----

    private static void touch(View field) {
        // A down and an up at (5,5), dispatched to the field itself; the field's touch handling
        // shows the custom keyboard.
        long t = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void keys(KeyboardView kv, int... codes) {
        // protected in KeyboardView: the listener the app registered there
        KeyboardView.OnKeyboardActionListener listener = ReflectionHelpers.callInstanceMethod(kv, "getOnKeyboardActionListener");
        for (int code : codes) {
            listener.onKey(code, null);
        }
    }

    @Test
    public void keysTypePaaniAcrossBothLayoutsAndGoShowsTheEnglishChargingTheTrimmedLength() throws Exception {
        used(10);
        HindiToEnglishTranslator a = Robolectric.buildActivity(HindiToEnglishTranslator.class).setup().get();
        EditText field = a.findViewById(R.id.edtHindiText);
        KeyboardView kv = a.findViewById(R.id.keyboardview);
        // The keyboard stays hidden until the field is touched.
        assertNotEquals(View.VISIBLE, kv.getVisibility());
        touch(field);
        assertEquals(View.VISIBLE, kv.getVisibility());

        Keyboard first = kv.getKeyboard();
        keys(kv, 32, 55008);                       // a space, then "More": प and न are on the second layout
        assertNotEquals(first, kv.getKeyboard());
        // The letter codes are Unicode code points: 2346 is U+092A प. 55009 switches back, as the
        // assertion shows by finding the first layout again.
        keys(kv, 2346, 55009);
        assertEquals(first, kv.getKeyboard());
        // ा (2366) is typed on the first layout; then a switch, न (2344), a switch back, ी (2368)
        // and a space, giving " पानी ".
        keys(kv, 2366, 55008, 2344, 55009, 2368, 32);
        assertEquals(" पानी ", field.getText().toString());

        click(a, R.id.btnGo);
        // Go also hides the keyboard.
        assertNotEquals(View.VISIBLE, kv.getVisibility());
        TextView meaning = a.findViewById(R.id.tvMeaning);
        TestSupport.waitFor(() -> meaning.length() > 0);
        assertEquals("water", meaning.getText().toString());  // the glossary's English for पानी
        assertEquals(14, prefs().getInt("wordCount", -1));    // 10 + the 4 letters, not the spaces
    }

    @Test
    public void deleteClearDoneAndBackHandleTheKeyboardAndField() {
        HindiToEnglishTranslator a = Robolectric.buildActivity(HindiToEnglishTranslator.class).setup().get();
        EditText field = a.findViewById(R.id.edtHindiText);
        KeyboardView kv = a.findViewById(R.id.keyboardview);
        field.setText("पानी");
        touch(field);
        // The caret sits after "पा". The delete code -5 removes the character before it, ा, which
        // leaves "पनी".
        field.setSelection(2);
        keys(kv, -5);
        assertEquals("पनी", field.getText().toString());
        // 55006 empties the field.
        keys(kv, 55006);
        assertEquals("", field.getText().toString());
        // With a view other than an edit field focused, letter, delete and clear keys type nothing.
        field.setText("प");
        View go = a.findViewById(R.id.btnGo);
        // Focusable in touch mode, so requestFocus really moves focus off the edit field.
        go.setFocusableInTouchMode(true);
        go.requestFocus();
        // With focus off the edit field, the letter, delete and clear codes leave the field's text
        // as it was.
        keys(kv, 2346, -5, 55006);
        assertEquals("प", field.getText().toString());
        // 55011 hides the keyboard.
        keys(kv, 55011);
        assertNotEquals(View.VISIBLE, kv.getVisibility());

        touch(field);
        assertEquals(View.VISIBLE, kv.getVisibility());
        // The first back only hides the open keyboard; the second finishes the screen.
        a.onBackPressed();
        assertNotEquals(View.VISIBLE, kv.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void hindiRefusalRestoresTheStoredCountAndReportsTheChargedLength() throws Exception {
        used(1998);
        HindiToEnglishTranslator a = Robolectric.buildActivity(HindiToEnglishTranslator.class).setup().get();
        ((EditText) a.findViewById(R.id.edtHindiText)).setText("  पानी  ");   // 4 charged, 8 typed
        click(a, R.id.btnGo);
        // 1998 + 4 = 2002 passes 2000, so the count stays at 1998 after the refusal.
        assertEquals(1998, prefs().getInt("wordCount", -1));
        // The message carries the stored 1998 and the trimmed length 4, not the 8 characters
        // typed.
        assertTrue(dialogMessage(), dialogMessage().contains(" 1998 ") && dialogMessage().contains(" 4 "));
    }
}
