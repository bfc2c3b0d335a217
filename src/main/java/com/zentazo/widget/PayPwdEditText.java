package com.zentazo.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A fixed-length password entry: one cell per character, each shown as a dot. A hidden
 * EditText under the cells takes the input; when the last cell is filled the listener gets the
 * whole text.
 */
public class PayPwdEditText extends RelativeLayout {
    private EditText editText;
    private TextView[] cells;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param bgResId   background drawable of the whole entry
     * @param length    number of characters
     * @param lineWidth width of the lines between cells, in dp
     * @param lineColor colour resource of those lines
     * @param textColor colour resource of the dots
     * @param textSize  size of the dots, in sp
     */
    public void initStyle(int bgResId, final int length, float lineWidth, int lineColor, int textColor, int textSize) {
        removeAllViews();
        editText = new EditText(getContext());
        editText.setBackgroundResource(bgResId);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout row = new LinearLayout(getContext());
        cells = new TextView[length];
        int line = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineWidth, getResources().getDisplayMetrics());
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                View split = new View(getContext());
                split.setBackgroundColor(getResources().getColor(lineColor));
                row.addView(split, new LinearLayout.LayoutParams(Math.max(line, 1), LayoutParams.MATCH_PARENT));
            }
            cells[i] = new TextView(getContext());
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setTextColor(getResources().getColor(textColor));
            cells[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            row.addView(cells[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < cells.length; i++) {
                    cells[i].setText(i < s.length() ? "●" : "");
                }
                if (s.length() == length && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    public void setFocus() {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public interface OnTextFinishListener {
        void onFinish(String password);
    }
}
