/*
 * Drives an on-screen KeyboardView with two Keyboard layouts and sends each key press to the
 * EditText focused in the activity window. The constructor loads both layouts, shows the primary
 * one, turns off key previews and attaches a single listener. On every tap, onKey reads the
 * current focus and cursor, then acts on the key code. Close and done keys hide the keyboard,
 * delete removes the character before the cursor and clear empties the field. Shift toggles the
 * display, the switch codes swap layouts, and any other code is inserted as a character at the
 * cursor. show and hide change visibility and report to a KeyboardCallback, and show also
 * dismisses the system soft keyboard.
 */
package com.caldara.convertor.custom;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.caldara.convertor.R;

//Custom Keyboard Controller
public class HindiKeyboardController {


    final boolean locked = false;
    private KeyboardView keyboardView;
    private Keyboard primaryKeyboard;
    private Keyboard secondaryKeyboard;

    private Activity activity;

    /**
     * Set by the shift key and cleared by code 55007; when true, typed characters are upper-cased
     * before insertion.
     */
    private boolean shifted = false;

    private KeyboardCallback callback;
    /**
     * Selection start captured on each tap, or -1 when no EditText has focus; deletion and
     * insertion both use it.
     */
    int cursorPosition = 0;
    int insertCount = 0;


    /**
     * The activity's content view must already contain R.id.keyboardview, since it is looked up
     * here and used right away.
     */
    public HindiKeyboardController(Activity activity, int keyboardViewId, KeyboardCallback callback) {
        this.activity = activity;
        this.callback = callback;

        primaryKeyboard = new Keyboard(this.activity, R.xml.devanagarikeyboard1);
        secondaryKeyboard = new Keyboard(this.activity, R.xml.devanagarikeyboard2);

        keyboardView = this.activity.findViewById(R.id.keyboardview);
        keyboardView.setKeyboard(primaryKeyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(actionListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener exists when the
     * constructor attaches it.
     */
    private KeyboardView.OnKeyboardActionListener actionListener = new KeyboardActionHandler();

    /**
     * We will implement KeyboardViews OnKeyboardActionListener to listen and react to
     * interactions
     */
    class KeyboardActionHandler implements KeyboardView.OnKeyboardActionListener {
        /**
         * Runs once per key tap; focus is read fresh every time, so the keyboard follows whichever
         * EditText currently has focus.
         */
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            //get reference of focused element at the time of tap.
            View focusedElement = activity.getWindow().getCurrentFocus();

            Editable editable;

            // Without a focused edit field there is nothing to type into: character, delete and
            // clear keys are dropped, while the other keys still work.
            if (!(focusedElement instanceof EditText)) {
                editable = null;
                cursorPosition = -1;
            } else {
                editable = ((EditText) focusedElement).getText();
                // With a selected range this is its start, so typing inserts before the selection
                // and leaves the selected text in place.
                cursorPosition = ((EditText) focusedElement).getSelectionStart();
            }

            //Handle Special characters .e.g shift/back/enter..
            if (primaryCode == Keyboard.KEYCODE_CANCEL) { //Close Key
                hide();

            } else if (primaryCode == Keyboard.KEYCODE_DELETE) { //Delete Key
                // The > 0 check stops deletion at the start of the text; e.g. with the cursor at 3
                // the character at index 2 is removed.
                if (editable != null && cursorPosition > 0) {
                    editable.delete(cursorPosition - 1, cursorPosition);
                }

            } else if (primaryCode == 55006) { //Clr Key
                if (editable != null) {
                    editable.clear();
                }

            } else if (primaryCode == 55011) { //Done Key
                hide();

            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) { //Shift Key
                // setShifted only changes how the keys are drawn; invalidateAllKeys forces that
                // redraw.
                if (shifted) {
                    shifted = false;
                    keyboardView.setShifted(shifted);
                    keyboardView.invalidateAllKeys();

                } else {
                    shifted = true;
                    keyboardView.setShifted(shifted);
                    keyboardView.invalidateAllKeys();

                }

            } else if (primaryCode == 55008) { // Key switch to Secondary Keyboard
                // Shift state carries over to the secondary layout here, unlike code 55007 below,
                // which clears it.
                keyboardView.setKeyboard(secondaryKeyboard);
                keyboardView.setPreviewEnabled(false);
                keyboardView.setOnKeyboardActionListener(actionListener);

            } else if (primaryCode == 55009) { // Key switch to Primary Keyboard
                keyboardView.setKeyboard(primaryKeyboard);
                keyboardView.setPreviewEnabled(false);
                keyboardView.setOnKeyboardActionListener(actionListener);

            } else if (primaryCode == 55010) { // Key switch to Primary Keyboard(default Layout)
                keyboardView.setKeyboard(primaryKeyboard);
                keyboardView.setPreviewEnabled(false);
                keyboardView.setOnKeyboardActionListener(actionListener);

            } else if (primaryCode == 55007) { // Key switch to Secondary Keyboard
                keyboardView.setKeyboard(secondaryKeyboard);
                keyboardView.setPreviewEnabled(false);
                // Shift is cleared and the keys redrawn, so the secondary layout always starts
                // unshifted on this path.
                shifted = false;
                keyboardView.setShifted(shifted);
                keyboardView.invalidateAllKeys();
                keyboardView.setOnKeyboardActionListener(actionListener);

            } else {
                // A non-negative cursor means an EditText was focused, so editable is set. The
                // code is cast to a single char, e.g. 97 inserts "a", or "A" when shifted.
                // Characters without case, such as Devanagari letters, are inserted unchanged.
                if (cursorPosition >= 0) {
                    if (shifted) {
                        String val = Character.toString((char) primaryCode).toUpperCase();
                        editable.insert(cursorPosition, val);
                    } else {
                        editable.insert(cursorPosition, Character.toString((char) primaryCode));
                    }
                    //Reset Value
                    insertCount = 1;
                }
            }
        }

        @Override
        public void onPress(int arg0) {

        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeUp() {
        }
    }

    /**
     * GONE removes the view from layout as well as hiding it; the callback fires on every call,
     * even if the keyboard was already hidden.
     */
    public void hide() {
        keyboardView.setVisibility(View.GONE);
        keyboardView.setEnabled(false);
        callback.onHide(keyboardView); //Callback
    }

    /**
     * The keyboard becomes visible even with a null argument, but the callback and the
     * soft-keyboard dismissal happen only for a non-null view.
     */
    public void show(View focusedElement) {
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);

        if (focusedElement != null) {
            callback.onShow(focusedElement, keyboardView); //Callback
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedElement.getWindowToken(), 0);
        }
    }

    public boolean isVisible() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Implemented by the caller so it can adjust its own layout when the keyboard appears or
     * disappears.
     */
    public interface KeyboardCallback {
        void onHide(KeyboardView keyboardView);

        void onShow(View focusedElement, KeyboardView keyboardView);
    }
}
